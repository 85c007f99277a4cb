package com.lanrovan.android.socialsecurity.whtloansdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.torletor.security.contactutil.util.ContactUtil;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;
import com.lanrovan.android.socialsecurity.whtloansdk.modle.NeedRefresh;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SocialSecurityWhtLoanSdkNeutronService {

    private static final String WHT_LOAN_SDK_MODULE = "@wac/sdk-social-security-wht-loan-sdk";

    /**
     * This is one shared key. Each page opened with a callback replaces the previous one, so
     * refreshWhtHomeStatusForProduct only answers the most recently opened page.
     */
    private static final String NEUTRON_CALL_BACK = "NEUTRON_CALL_BACK";

    /**
     * The open* methods follow one pattern. They store the callback if one is given, build a React
     * screen for the named page, then apply the query-string params and then the host params to
     * the intent.
     */
    @Target("social-security-wht-loan-sdk_fill-in-loan-material-page_1512462251673_1")
    public Intent openWhtMaterialList(Activity activity, String params, INeutronCallBack callBack) {
        if (callBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack(NEUTRON_CALL_BACK, callBack);
        }
        Intent intent = WacReactActivity.create(activity, WHT_LOAN_SDK_MODULE, "material-list");
        JSONObject hostParams = SocialSecurityWhtLoanSdkManager.getInstance().getHostParams();
        IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, hostParams);
        return intent;
    }

    @Target("social-security-wht-loan-sdk_input-loan-amount-page_1512462041023_1")
    public Intent openWhtLoanInfo(Activity activity, String params, INeutronCallBack callBack) {
        if (callBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack(NEUTRON_CALL_BACK, callBack);
        }
        Intent intent = WacReactActivity.create(activity, WHT_LOAN_SDK_MODULE, "loan-info");
        JSONObject hostParams = SocialSecurityWhtLoanSdkManager.getInstance().getHostParams();
        IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, hostParams);
        return intent;
    }

    @Target("social-security-wht-loan-sdk_payment-history_1512527401470_1")
    public Intent openWhtRepaymentHistory(Activity activity, String params, INeutronCallBack callBack) {
        if (callBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack(NEUTRON_CALL_BACK, callBack);
        }
        Intent intent = WacReactActivity.create(activity, WHT_LOAN_SDK_MODULE, "repayment-history");
        JSONObject hostParams = SocialSecurityWhtLoanSdkManager.getInstance().getHostParams();
        IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, hostParams);
        return intent;
    }

    @Target("social-security-wht-loan-sdk_sign-loan_1512527241212_1")
    public Intent openWhtSignLoanPage(Activity activity, String params, INeutronCallBack callBack) {
        if (callBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack(NEUTRON_CALL_BACK, callBack);
        }
        Intent intent = WacReactActivity.create(activity, WHT_LOAN_SDK_MODULE, "sign-loan");
        JSONObject hostParams = SocialSecurityWhtLoanSdkManager.getInstance().getHostParams();
        IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, hostParams);
        return intent;
    }

    @Target("social-security-wht-loan-sdk_edit_bank_card_config_1512792391305_1")
    public Intent openWhtBankConfigPage(Activity activity, String params, INeutronCallBack callBack) {
        if (callBack != null) {
            SocialSecurityNeutronCallBackManager.getInstance().putCallBack(NEUTRON_CALL_BACK, callBack);
        }
        Intent intent = WacReactActivity.create(activity, WHT_LOAN_SDK_MODULE, "bank-card");
        JSONObject hostParams = SocialSecurityWhtLoanSdkManager.getInstance().getHostParams();
        IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, hostParams);
        return intent;

    }

    /**
     * Unlike the pages above, these two ignore the callback and leave any earlier stored one in
     * place.
     */
    @Target("social-security-wht-loan-sdk_zhima_1512542908505_1")
    public Intent openWhtZhiMaPage(Activity activity, String params, INeutronCallBack callBack) {
        Intent intent = WacReactActivity.create(activity, WHT_LOAN_SDK_MODULE, "zhima-result");
        JSONObject hostParams = SocialSecurityWhtLoanSdkManager.getInstance().getHostParams();
        IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, hostParams);
        return intent;
    }

    @Target("social-security-wht-loan-sdk_mobile_result_1512647788964_1")
    public Intent openWhtMobileAuthPage(Activity activity, String params, INeutronCallBack callBack) {
        Intent intent = WacReactActivity.create(activity, WHT_LOAN_SDK_MODULE, "mobile-auth");
        JSONObject hostParams = SocialSecurityWhtLoanSdkManager.getInstance().getHostParams();
        IntentUtil.parseQS2Intent(intent, params);
        IntentUtil.parseJSONObject2Intent(intent, hostParams);
        return intent;
    }

    /**
     * Replies at once with code 0 and does nothing else.
     */
    @Target("social-security-wht-loan-sdk_refresh_material_list_1512721045930_1")
    public void refreshWhtMaterialList(Activity activity, String params, INeutronCallBack callBack) {
        try {


            JSONObject param = new JSONObject();
            param.put("code", 0);
            if (callBack != null) {
                callBack.onDone(param.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the callback stored by the last open* call, not the one passed in. Removing it means
     * it fires at most once. A null or finishing activity gets nothing, and the stored callback
     * then stays in place.
     */
    @Target("social-security-wht-loan-sdk_refresh_home_status_for_product_1512527522364_1")
    public void refreshWhtHomeStatusForProduct(Activity activity, String params, INeutronCallBack callBack) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The stored callback is looked up and removed on the UI thread, inside the
                    // posted runnable.
                    INeutronCallBack callBack = SocialSecurityNeutronCallBackManager.getInstance().removeCallBack(SocialSecurityWhtLoanSdkNeutronService.NEUTRON_CALL_BACK);
                    if (callBack != null) {
                        try {
                            JSONObject params = new JSONObject();
                            params.put("code", 0);
                            params.put("data", "请求页面刷新");
                            callBack.onDone(params.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

    /**
     * Syncs contacts and reports needRefresh true only when ContactUtil says they changed. No
     * change or a failure both report false. A null or finishing activity gets no reply at all.
     */
    @Target("social-security-wht-loan-sdk_contact-list_1512548324754_1")
    public void getWhtContactList(Activity activity, String params, final INeutronCallBack callBack) {
        if (activity != null && !activity.isFinishing()) {
            ContactUtil.updateContacts(activity, new ContactUtil.OnUpdateContactListener() {
                @Override
                public void onUpdated(boolean updated) {
                    if (callBack == null) {
                        return;
                    }
                    if (!updated) {
                        needRefresh(callBack, false);
                        return;
                    }
                    needRefresh(callBack, true);
                }

                @Override
                public void onUpdateFailed() {
                    if (callBack == null) {
                        return;
                    }
                    needRefresh(callBack, false);
                }
            });
        }
    }

    /**
     * Serializes a NeedRefresh with Gson. Exceptions from serializing or from onDone are printed
     * and swallowed.
     */
    private void needRefresh(INeutronCallBack callBack, boolean isNeedRefresh) {
        try {
            NeedRefresh needRefresh = new NeedRefresh();
            needRefresh.needRefresh = isNeedRefresh;
            callBack.onDone(new Gson().toJson(needRefresh));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
