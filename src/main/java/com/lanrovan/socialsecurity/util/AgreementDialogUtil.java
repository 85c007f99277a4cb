/*
 * Asks the Neutron router whether the agreement should be shown. Result code 1 routes to the
 * agreement dialog in the given activity, setting the home page SDK's logged-in flag true while it
 * is up and false when it finishes or fails. The callback's showOther follows a routing error, any
 * other code, or the end of the dialog.
 */
package com.lanrovan.socialsecurity.util;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.model.AgreementCallback;
import com.lanrovan.android.socialsecurity.homepage.data.entity.NtResult;

public class AgreementDialogUtil {

    public static void showAgreementIfNeeded(Activity activity, AgreementCallback callback) {
        NeutronManage.getInstance().route("nt://dj-agreement-sdk/should_show_agreement", "", new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                // The router result is cast to String and then parsed by fastjson into an
                // NtResult.
                handleShouldShowResult((String) o);
            }

            @Override
            public void onError(Error error) {
                callback.showOther();
            }

            void handleShouldShowResult(String result){
                NtResult ntResult = JSON.parseObject(result, NtResult.class);

                if (ntResult.getCode() == 1) {
                    // Set before routing and cleared in onAgreementDismissed, so the flag is true
                    // only while the dialog route is pending.
                    QualeDexSDKManager.getInstance().setLoggedIn(true);
                    IBundle bundle = BundleFactory.getInstance().create("nt://dj-agreement-sdk/show_agreement_dialog");
                    bundle.setCallback(new INeutronCallBack() {
                        @Override
                        public void onDone(Object o) {
                            onAgreementDismissed((String) o);
                        }

                        void onAgreementDismissed(String result){
                            QualeDexSDKManager.getInstance().setLoggedIn(false);
                            callback.showOther();
                        }

                        @Override
                        public void onError(Error error) {
                            // A dialog error is handled like a dismissal, and the result argument
                            // is unused either way.
                            onAgreementDismissed(null);
                        }
                    });
                    // The bundle carries the activity in which the dialog route opens.
                    bundle.setActivity(activity);

                    NeutronManage.getInstance().route(bundle);
                } else {
                    callback.showOther();
                }
            }
        });
    }
}
