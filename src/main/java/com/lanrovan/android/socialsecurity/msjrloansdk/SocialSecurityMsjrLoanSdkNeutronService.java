/*
 * Route handlers marked with @Target IDs for the Neutron router. Four open methods each build an
 * Intent for a page of the same React Native bundle and differ only in the page name. Each open
 * method first stores the caller's callback under the single key NEUTRON_CALL_BACK.
 * refreshMsjrHomeStatusForProduct later takes that stored callback on the UI thread and completes
 * it, so the caller that opened a page is answered when a refresh is requested.
 * refreshMsjrMaterialList instead answers its own callback at once and leaves the stored one
 * alone.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SocialSecurityMsjrLoanSdkNeutronService {

    @Target("social-security-msjr-loan-sdk_material-list_1514276259810_1")
    public Intent openMsjrMaterialList(Activity activity, String uri, INeutronCallBack neutronCallBack) {

        if (neutronCallBack != null) {
            // One slot serves all four pages: opening any page replaces the callback stored by a
            // page opened earlier. A null callback leaves the earlier one in place.
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack("NEUTRON_CALL_BACK", neutronCallBack);
        }

        // The bundle name is the same for every target. Only the third argument picks the screen.
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-msjr-loan-sdk", "material-list");

        JSONObject json = SocialSecurityMsjrLoanSdkManager.getInstance().getParams();
        // Order matters for the Intent: the uri's query string is applied first, then the
        // manager's shared params.
        IntentUtil.parseQS2Intent(intent, uri);
        IntentUtil.parseJSONObject2Intent(intent, json);

        return intent;
    }

    @Target("social-security-msjr-loan-sdk_authentication_1514276222001_1")
    public Intent openMsjrAuthentication(Activity activity, String uri, INeutronCallBack neutronCallBack) {

        if (neutronCallBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack("NEUTRON_CALL_BACK", neutronCallBack);
        }

        // This target opens the idcard-certification page, so its target name and page name
        // differ.
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-msjr-loan-sdk", "idcard-certification");

        JSONObject json = SocialSecurityMsjrLoanSdkManager.getInstance().getParams();
        IntentUtil.parseQS2Intent(intent, uri);
        IntentUtil.parseJSONObject2Intent(intent, json);

        return intent;

    }


    @Target("social-security-msjr-loan-sdk_sign-loan_1514276288853_1")
    public Intent openMsjrSignLoanPage(Activity activity, String uri, INeutronCallBack neutronCallBack) {

        if (neutronCallBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack("NEUTRON_CALL_BACK", neutronCallBack);
        }

        // The same steps as the other open methods, pointed at the sign-loan page.
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-msjr-loan-sdk", "sign-loan");

        JSONObject json = SocialSecurityMsjrLoanSdkManager.getInstance().getParams();
        IntentUtil.parseQS2Intent(intent, uri);
        IntentUtil.parseJSONObject2Intent(intent, json);

        return intent;

    }

    @Target("social-security-msjr-loan-sdk_credit-result_1515660766101_1")
    public Intent openMsjrCreditResultPage(Activity activity, String uri, INeutronCallBack neutronCallBack) {

        if (neutronCallBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack("NEUTRON_CALL_BACK", neutronCallBack);
        }

        // The same steps, pointed at the credit-result page.
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-msjr-loan-sdk", "credit-result");

        JSONObject json = SocialSecurityMsjrLoanSdkManager.getInstance().getParams();
        IntentUtil.parseQS2Intent(intent, uri);
        IntentUtil.parseJSONObject2Intent(intent, json);

        return intent;

    }

    /**
     * h5对该端能力进行刷新时调用
     */
    @Target("social-security-msjr-loan-sdk_refresh_material_list_1514276323093_1")
    public void refreshMsjrMaterialList(Activity activity, String uri, INeutronCallBack neutronCallBack) {

        // Replies right away with {"code":0} on the callback passed in. The callback stored by an
        // open method is neither read nor removed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 0);
            if (neutronCallBack != null) {
                neutronCallBack.onDone(jsonObject.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * h5对该端能力进行刷新时调用
     */
    @Target("social-security-msjr-loan-sdk_refresh_home_status_for_product_1514276363593_1")
    public void refreshMsjrHomeStatusForProduct(final Activity activity, String uri, INeutronCallBack neutronCallBack) {

        // With no live activity it returns without answering anyone, so the stored callback stays
        // in place for a later refresh.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The stored callback is taken and answered on the UI thread. Taking removes it, so a
        // second refresh finds nothing until an open method stores another callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                INeutronCallBack neutronCallBack = SocialSecurityNeutronCallBackManager.getInstance().takeCallBack("NEUTRON_CALL_BACK");
                if (neutronCallBack != null) {

                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", 0);
                        // The payload is {"code":0,"data":<message>} and is sent as a JSON string.
                        jsonObject.put("data", "请求页面刷新");
                        neutronCallBack.onDone(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

}
