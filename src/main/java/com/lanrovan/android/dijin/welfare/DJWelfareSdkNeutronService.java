package com.lanrovan.android.dijin.welfare;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;

/**
 * Routes of the welfare SDK (dj-welfare): its React Native pages, given the route's params and
 * the SDK's settings.
 */
@Keep
public class DJWelfareSdkNeutronService {

    private static final String MODULE = "@wac/dj-welfare";

    public Intent djMyCouponPage(Activity activity, String params, INeutronCallBack callBack) {
        return page(activity, "my-coupon", params);
    }

    public Intent djMyWelfarePage(Activity activity, String params, INeutronCallBack callBack) {
        return page(activity, "my-welfare", params);
    }

    private static Intent page(Activity activity, String page, String params) {
        Intent intent = WacReactActivity.create(activity, MODULE, page);
        IntentUtil.parseQS2Intent(intent, params);
        return IntentUtil.parseJSONObject2Intent(intent, DJWelfareSdkManager.getInstance().getConfig());
    }
}
