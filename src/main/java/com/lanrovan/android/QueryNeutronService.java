package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;
import com.lanrovan.dijin.base.util.BaseUtil;

/**
 * Routes of the housing fund query (provident-fund-query): its React Native pages, given the
 * route's params and the fund SDKs' common ones (host, platform, profile).
 */
@Keep
public class QueryNeutronService {

    private static final String MODULE = "@wac/provident-fund-query";

    /** TabHome: the fund query tab of the home screen. */
    public Fragment fragmentQueryHome(Activity activity, String params, INeutronCallBack callBack) {
        Bundle bundle = new Bundle();
        bundle.putString("rn_module", MODULE);
        bundle.putString("rn_page", "TabHome");
        WacReactFragment fragment = new WacReactFragment();
        fragment.setArguments(BaseUtil.addCommonParams(bundle));
        return fragment;
    }

    public Intent searchPage(Activity activity, String params, INeutronCallBack callBack) {
        return page(activity, "FundSearchPage", params);
    }

    public Intent fundDetail(Activity activity, String params, INeutronCallBack callBack) {
        return page(activity, "FundDetailPage", params);
    }

    public Intent fundHousePage(Activity activity, String params, INeutronCallBack callBack) {
        return page(activity, "FundHousePage", params);
    }

    public Intent fundHouseInfoContainer(Activity activity, String params, INeutronCallBack callBack) {
        return page(activity, "FundHouseInfoContainer", params);
    }

    public Intent accoutList(Activity activity, String params, INeutronCallBack callBack) {
        return page(activity, "accout-list", params);
    }

    private static Intent page(Activity activity, String page, String params) {
        Intent intent = WacReactActivity.create(activity, MODULE, page);
        IntentUtil.parseQS2Intent(intent, params);
        return BaseUtil.addCommonParamsToIntent(intent);
    }
}
