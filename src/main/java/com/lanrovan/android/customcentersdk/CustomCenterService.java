package com.lanrovan.android.customcentersdk;

import android.app.Activity;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * Route custom-center/custom-center-page: the customer center, that is the app's customer service
 * page (route social-security-bridge/customer-service), with the params given ("type=1": the loan
 * customer service; the general one when none is given).
 */
@Keep
public class CustomCenterService {

    public void getCenterPage(Activity activity, String params, INeutronCallBack callBack) {
        String query = TextUtils.isEmpty(params) ? "type=0" : params;
        NeutronProviders.of(activity).route("nt://social-security-bridge/customer-service?" + query, activity, callBack);
    }
}
