/*
 * Exposes page routes to the Neutron router. Each @Target method whose name starts with open
 * builds an Intent for a React Native screen in the same bundle. It copies the query-string params
 * and then the manager's extra parameters into that Intent. Every method stores its callback under
 * one shared key, so only the latest one is kept. refreshHomeStatusForProduct later takes that
 * callback out on the UI thread and reports a refresh request through it.
 */
package com.lanrovan.android.socialsecurity.easyloansdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;

import org.json.JSONObject;

@Keep
public class SocialSecurityEasyLoanSdkNeutronService {

    @Target("social-security-easy-loan-sdk_material-list_1509362470286_1")
    public Intent openMaterialList(Activity cxt, String params, INeutronCallBack back) {
        // A null callback leaves any earlier stored one in place, while a non-null one replaces
        // it.
        if (back != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack("NEUTRON_CALL_BACK", back);
        }
        Intent intent = WacReactActivity.create(cxt, "@wac/sdk-social-security-easy-loan-sdk", "material-list");
        JSONObject extraParams = SocialSecurityEasyLoanSdkManager.getInstance().getExtraParams();
        // Query-string values go in first and the extra params after them; how a clash on the same
        // key is resolved is up to IntentUtil.
        intent = IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, extraParams);
        return intent;
    }

    @Target("social-security-easy-loan-sdk_loan-info_1509362438116_1")
    public Intent openLoanInfo(Activity cxt, String params, INeutronCallBack back) {
        if (back != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack("NEUTRON_CALL_BACK", back);
        }
        Intent intent = WacReactActivity.create(cxt, "@wac/sdk-social-security-easy-loan-sdk", "loan-info");
        JSONObject extraParams = SocialSecurityEasyLoanSdkManager.getInstance().getExtraParams();
        intent = IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, extraParams);
        return intent;

    }


    @Target("social-security-easy-loan-sdk_repayment_plan_for_loan_1509505765222_2")
    public Intent openLoanDetail(Activity cxt, String params, INeutronCallBack back){
        if (back != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack("NEUTRON_CALL_BACK", back);
        }
        // The screen name differs from the method name: this route opens repayment-history.
        Intent intent = WacReactActivity.create(cxt, "@wac/sdk-social-security-easy-loan-sdk", "repayment-history");
        JSONObject extraParams = SocialSecurityEasyLoanSdkManager.getInstance().getExtraParams();
        intent = IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, extraParams);
        return intent;
    }

    @Target("social-security-easy-loan-sdk_refresh_home_status_for_product_1509621752767_1")
    public void refreshHomeStatusForProduct(Activity cxt, String params, final INeutronCallBack back){

        // If the activity is null or finishing, nothing runs and the stored callback stays
        // registered.
        if (cxt != null && !cxt.isFinishing()) {
            cxt.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The callback is removed rather than read, so it fires at most once; a second
                    // refresh finds nothing and sends nothing.
                    INeutronCallBack callBack = SocialSecurityNeutronCallBackManager.getInstance().removeCallBack("NEUTRON_CALL_BACK");
                    if (callBack != null) {
                        // An exception from building the JSON or from onDone is only printed, and
                        // the callback is gone either way.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", 0);
                            jsonObject.put("data", "请求页面刷新");
                            callBack.onDone(jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
