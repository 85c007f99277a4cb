/*
 * Opens the gesture-password page through a Neutron route and calls back only when that page
 * reports success.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.bridge.data.GestureResult;

public class GestureUtil {
    public static void verifyGesturePassword(Activity activity, final ICallBack callBack) {
        String gestureActionUrl = "nt://social-security-gesture-password/gesturePasswordPage?lockType=2";
        NeutronProviders.of(activity).call(gestureActionUrl, activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                // The page answers with JSON. Only a parsed GestureResult whose resultState is 1
                // triggers onComplete, while any other state, a null body or a route error ends
                // without calling callBack.
                GestureResult gestureResult = new Gson().fromJson(s, GestureResult.class);
                if (gestureResult != null && gestureResult.resultState == 1) {
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                }
            }

            @Override
            public void onError(NeutronError neutronError) {
            }
        });
    }

    public interface ICallBack {
        void onComplete();
    }
}
