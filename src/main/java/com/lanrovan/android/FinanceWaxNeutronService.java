package com.lanrovan.android;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * Routes of the finance module: its page is the finance shelf, as a fragment or opened in an
 * activity, with the params passed on.
 */
@Keep
public class FinanceWaxNeutronService {

    @Target("sdk-finance-wax_get-finance_1511854024629_1")
    public Fragment getFinanceWaxFragment(Activity activity, String params, INeutronCallBack callback) {
        Object fragment = NeutronManage.getInstance().route("nt://sdk-finance-shelf/get-shelf", params, callback);
        return fragment instanceof Fragment ? (Fragment) fragment : null;
    }

    @Target("sdk-finance-wax_open-finance_1511854037277_1")
    public void gotoFinanceWax(Activity activity, String params, INeutronCallBack callback) {
        String query = params == null || params.isEmpty() ? "" : "?" + params;
        NeutronProviders.of(activity).route("nt://sdk-finance-shelf/open-shelf" + query, activity, callback);
    }
}
