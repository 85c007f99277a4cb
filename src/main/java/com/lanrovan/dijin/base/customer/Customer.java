package com.lanrovan.dijin.base.customer;

import android.app.Activity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * The customer center (the "butler" of the fund pages).
 */
public class Customer {

    public static void openCustomerCenter(Activity activity) {
        NeutronProviders.of(activity).route("nt://custom-center/custom-center-page", activity, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
            }

            @Override
            public void onError(NeutronError error) {
            }
        });
    }
}
