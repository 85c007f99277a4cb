package com.lanrovan.android.sdkloanlogin;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkloanlogin.ui.SllLoanListFragment;

/**
 * Routes of sdk-loan-login: the lists of loans and of life bills that can be logged in to, and
 * the login page of one of them.
 */
public class LoanLoginNeutronService {

    public Fragment getLoanFragment(Activity activity, String params, INeutronCallBack callBack) {
        return SllLoanListFragment.newInstance("type_loan");
    }

    public Fragment getLifeListFragment(Activity activity, String params, INeutronCallBack callBack) {
        return SllLoanListFragment.newInstance("type_life");
    }

    /**
     * The login page of the loan whose address is the "url" param; the router opens it.
     */
    public Intent startLoanLogin(Activity activity, String params, INeutronCallBack callBack) {
        String url = new Params(params).get("url");
        if (activity == null || url == null) {
            if (callBack != null) {
                callBack.onError(new Error("parameter url is empty"));
            }
            return null;
        }
        return LoanLoginSDK.loginIntent(activity, url);
    }
}
