/*
 * Routing targets, each named by the string in its @Target annotation, that open pages of a React
 * Native bundle or answer refresh requests. The three open methods store the caller's callback
 * under the fixed key NEUTRON_CALL_BACK and build a WacReactActivity intent for a named page. They
 * then copy the query-string data and then the manager's params into it.
 * refreshZtxHomeStatusForProduct later removes that stored callback on the UI thread and reports
 * code 0 to it, so a callback saved when a page opens is completed by that refresh call.
 * refreshZtxMaterialList answers the callback it is given directly.
 */
package com.lanrovan.android.socialsecurity.ztxloansdk;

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
public class SocialSecurityZtxLoanSdkNeutronService {

    @Target("social-security-ztx-loan-sdk_authentication_1513153240036_1")
    public Intent openZtxAuthentication(
            Activity activity,
            String data,
            INeutronCallBack neutronCallBack
    ) {
        // All open methods share one key, so a non-null callback replaces whatever was stored; a
        // null one leaves the earlier callback in place.
        if (neutronCallBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack(
                    "NEUTRON_CALL_BACK",
                    neutronCallBack
            );
        }
        // The intent is only built and returned here; no activity is started.
        Intent intent = WacReactActivity.create(
                activity,
                "@wac/sdk-social-security-ztx-loan-sdk",
                "idcard-certification"
        );
        JSONObject params = SocialSecurityZtxLoanSdkManager.getInstance().getParams();
        // Values parsed from data are applied before the manager's params, which are null if
        // setParams was never called.
        IntentUtil.parseQS2Intent(intent, data);
        IntentUtil.parseJSONObject2Intent(intent, params);
        return intent;
    }

    @Target("social-security-ztx-loan-sdk_payment-history_1513190530087_1")
    public Intent openZtxRepaymentHistory(
            Activity activity,
            String data,
            INeutronCallBack neutronCallBack
    ) {
        // Same steps as openZtxAuthentication, for the repayment-history page.
        if (neutronCallBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack(
                    "NEUTRON_CALL_BACK",
                    neutronCallBack
            );
        }
        Intent intent = WacReactActivity.create(
                activity,
                "@wac/sdk-social-security-ztx-loan-sdk",
                "repayment-history"
        );
        JSONObject params = SocialSecurityZtxLoanSdkManager.getInstance().getParams();
        IntentUtil.parseQS2Intent(intent, data);
        IntentUtil.parseJSONObject2Intent(intent, params);
        return intent;
    }

    @Target("social-security-ztx-loan-sdk_material-list_1513190190522_1")
    public Intent openZtxMaterialList(
            Activity activity,
            String data,
            INeutronCallBack neutronCallBack
    ) {
        // Same steps as openZtxAuthentication, for the material-list page.
        if (neutronCallBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack(
                    "NEUTRON_CALL_BACK",
                    neutronCallBack
            );
        }
        Intent intent = WacReactActivity.create(
                activity,
                "@wac/sdk-social-security-ztx-loan-sdk",
                "material-list"
        );
        JSONObject params = SocialSecurityZtxLoanSdkManager.getInstance().getParams();
        IntentUtil.parseQS2Intent(intent, data);
        IntentUtil.parseJSONObject2Intent(intent, params);
        return intent;
    }

    @Target("social-security-ztx-loan-sdk_refresh_material_list_1513191584794_1")
    public void refreshZtxMaterialList(
            Activity activity,
            String data,
            INeutronCallBack neutronCallBack
    ) {
        // Replies at once with {"code":0}; the catch exists because JSONObject.put declares
        // JSONException. The stored callback is left untouched.
        try {
            JSONObject result = new JSONObject();
            result.put("code", 0);
            if (neutronCallBack != null) {
                neutronCallBack.onDone(result.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Target("social-security-ztx-loan-sdk_refresh_home_status_for_product_1513190499833_1")
    public void refreshZtxHomeStatusForProduct(
            Activity activity,
            String data,
            INeutronCallBack neutronCallBack
    ) {
        //请求页面刷新
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The callback is invoked on the main thread; after the early return above, the stored
        // callback stays registered for a later refresh.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing consumes the callback, so a second refresh finds null and does nothing.
                INeutronCallBack neutronCallBack = SocialSecurityNeutronCallBackManager.getInstance().removeCallBack(
                        "NEUTRON_CALL_BACK"
                );
                if (neutronCallBack != null) {
                    try {
                        JSONObject result = new JSONObject();
                        result.put("code", 0);
                        // The reply has the form {"code":0,"data":<message>}.
                        result.put("data", "请求页面刷新");
                        neutronCallBack.onDone(result.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
