/*
 * Exposes the email-login module's entry points to a router: each public method carries a @Target
 * route name and takes the calling Activity, a query-string parameter and an INeutronCallBack.
 * Most methods parse the parameter with NativeQS into a JSONObject, copy display options into the
 * static state of EmailRefreshSDK, then start a flow through EmailRefreshSDK or ErJumpUtils with
 * an ErEmailRefreshImp that forwards onSuccess to onDone and onCancel to onError. Error code 1001
 * marks an unparseable or missing parameter and 1002 a cancelled or failed flow. Because the
 * options are static and shared, the last call's values are what later screens read.
 */
package com.lanrovan.android.sdkemaillogin;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.nativeqs.StringifyException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.utils.ErJumpUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.billbase.BillBaseAllResult;

import org.json.JSONObject;

@Keep
public class EmailRefreshNeutronService {

    //sdk组件外露字段
    final String CLOSE                = "close";
    final String IS_SHOW_GOBACK_IN_PARSE    = "isShowGobackInParse";
    final String STRING               = "string";
    final String JUMPURL              = "jumpUrl";
    final String EXTEND               = "extend";
    final String STYLE                = "style";
    final String TID                  = "tid";
    final String JUMPFROM             = "jumpFrom";
    final String BANNER               = "banner";
    final String URL                  = "url";
    final String IS_SHOW_EBANK        = "isShowEbank";
    final String NEED_JUMP_EBANK      = "needJumpEbank";
    final String EMAIL                = "email";
    final String PASSWORD             = "password";
    final String SKIP                 = "skip";
    final String AUTO_LOGIN           = "autoLogin";

    /**
     * Opens the email list screen. Options absent from the parameter fall back to the same
     * defaults EmailRefreshSDK starts with, so a call without them overwrites values left by an
     * earlier call; only jumpFrom and extend are skipped when empty, keeping their earlier values.
     */
    @Target("sdk-email-login_getEntrancePage_1503388259147_1")
    public void startEmailList(Activity activity, final String param, final INeutronCallBack callBack) {
        JSONObject jsonParams = null;
        try {
            jsonParams = NativeQS.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String jumpFrom = jsonParams.optString(JUMPFROM,"");
        if (!StrUtils.isEmpty(jumpFrom)) {
            EmailRefreshSDK.setJumpFrom(jumpFrom);
        }
        String webExtend = jsonParams.optString(EXTEND,"");
        // Boolean.parseBoolean is true only for "true" in any letter case, so "1" or "yes" turn
        // the goback option off; a missing key defaults to "true".
        EmailRefreshSDK.setShowGobackInParse(Boolean.parseBoolean(jsonParams.optString(IS_SHOW_GOBACK_IN_PARSE,"true")));
        EmailRefreshSDK.setCloseFlag(jsonParams.optString(CLOSE,"1"));
        EmailRefreshSDK.setImportLabel(jsonParams.optString(STRING,"网银导入"));
        EmailRefreshSDK.setJumpUrl(jsonParams.optString(JUMPURL,"creditcardmanager://combineimport?need_bindcard=0"));
        if(!StrUtils.isEmpty(webExtend)) {
            EmailRefreshSDK.setExtend(webExtend);
        }
        // The style picks the screens' look: "kuaidai" or the default.
        if ("kuaidai".equals(jsonParams.optString(STYLE,"0"))){
            EmailRefreshSDK.setLoginStep(ErAppStyle.kuaidaiStyle);
        } else {
            EmailRefreshSDK.setLoginStep(ErAppStyle.style);
        }

        // A non-empty emailType goes to startLoginByType, otherwise startLogin is called with an
        // empty string; both EmailRefreshSDK methods hand that value to
        // ErJumpUtils.startEmailList.
        if (!StrUtils.isEmpty(jsonParams.optString("emailType",""))){
            //login by type
            EmailRefreshSDK.startLoginByType(activity, jsonParams.optString("emailType",""), new ErEmailRefreshImp() {
                @Override
                public void onCancel(int resultCode) {
                    // The result code travels as the error message text, so a cancel code of 3
                    // becomes NeutronError(1002, "3").
                    callBack.onError(new NeutronError(1002, ""+resultCode));

                }

                @Override
                public void onSuccess(String str) {
                    callBack.onDone(str);
                }
            });
        } else {
            //login directly
            EmailRefreshSDK.startLogin(activity, jsonParams.optString("emailType",""), new ErEmailRefreshImp() {
                @Override
                public void onCancel(int resultCode) {
                    callBack.onError(new NeutronError(1002, ""+resultCode));
                }

                @Override
                public void onSuccess(String str) {
                    callBack.onDone(str);
                }
            });
        }
    }



    /**
     * Opens the mailbox login screen for a given email and password. Unlike startEmailList, a
     * parse failure here reports 1001 and returns before any shared option is changed.
     */
    @Target("sdk-email-login_getEmailLoginPage_1503388239334_1")
    public void startRefreshEmail(Activity activity, String param, final INeutronCallBack callBack) {
        final JSONObject jsonParams;
        try {
            jsonParams = NativeQS.parse(param);
        } catch (ParseException e) {
            e.printStackTrace();
            callBack.onError(new NeutronError(1001, "getEmailLoginPage params parse exception"));
            return;
        }
        final String email = jsonParams.optString(EMAIL,"");
        final String password = jsonParams.optString(PASSWORD,"");
        EmailRefreshSDK.setCloseFlag(jsonParams.optString(CLOSE,"1"));
        EmailRefreshSDK.setImportLabel(jsonParams.optString(STRING,"网银导入"));
        EmailRefreshSDK.setShowGobackInParse(Boolean.parseBoolean(jsonParams.optString(IS_SHOW_GOBACK_IN_PARSE,"true")));
        EmailRefreshSDK.setJumpUrl(jsonParams.optString(JUMPURL,"creditcardmanager://combineimport?need_bindcard=0"));
        String webExtend = jsonParams.optString(EXTEND,"");
        if(!StrUtils.isEmpty(webExtend)) {
            EmailRefreshSDK.setExtend(webExtend);
        }
        // Only the exact string "1" enables either flag; isShowEbank defaults to on and
        // needJumpEbank to off, and a value such as "true" counts as off for both.
        final boolean isShowEbank = "1".equals(jsonParams.optString(IS_SHOW_EBANK,"1"));
        boolean needJumpEbank = "1".equals(jsonParams.optString(NEED_JUMP_EBANK,"0"));

        if ("kuaidai".equals(jsonParams.optString(STYLE,"0"))){
            EmailRefreshSDK.setLoginStep(ErAppStyle.kuaidaiStyle);
        } else {
            EmailRefreshSDK.setLoginStep(ErAppStyle.style);
        }
        // Any value except "0" turns auto-login on, so "1" and even "false" give true, while a
        // missing key gives "0" and false.
        final boolean autoLogin = "0".equals(jsonParams.optString(AUTO_LOGIN,"0")) ? false : true ;

        // Auto-login takes precedence over needJumpEbank, and this branch passes no
        // ErEmailRefreshImp, so callBack is not invoked from it.
        if (autoLogin) {
            ErJumpUtils.startAutoRefresh(activity, email, password, "");
        } else  if(needJumpEbank) {
            //跳网银，用邮箱和密码尝试登录
            ErJumpUtils.startNewMailAdd(activity, email, password,"", true, isShowEbank, new ErEmailRefreshImp() {
                @Override
                public void onCancel(int resultCode) {
                    // An empty email skips the warehouse lookup; otherwise only the three listed
                    // statuses lead to removeResults, and any other status keeps what is stored
                    // before the 1002 error is sent.
                    if (!TextUtils.isEmpty(email)) {
                        //关闭页面或者主动返回清除保存
                        if (ErStatusManager.getInstance().getWarehouse().getStatus(email) == 885
                                || ErStatusManager.getInstance().getWarehouse().getStatus(email) == 887
                                || ErStatusManager.getInstance().getWarehouse().getStatus(email) == 889){
                            ErStatusManager.getInstance().getWarehouse().removeResults(email);
                        }
                    }
                    callBack.onError(new NeutronError(1002, ""+resultCode));
                }

                @Override
                public void onSuccess(String str) {
                    callBack.onDone(str);
                }
            });
        } else {
            // The onCancel cleanup here is identical to the branch above, so a change to one
            // should be mirrored in the other.
            ErJumpUtils.startNewMailAdd(activity, email, password,"", false, isShowEbank, new ErEmailRefreshImp() {
                @Override
                public void onCancel(int resultCode) {
                    if (!TextUtils.isEmpty(email)) {
                        //关闭页面或者主动返回清除保存
                        if (ErStatusManager.getInstance().getWarehouse().getStatus(email) == 885
                                || ErStatusManager.getInstance().getWarehouse().getStatus(email) == 887
                                || ErStatusManager.getInstance().getWarehouse().getStatus(email) == 889){
                            ErStatusManager.getInstance().getWarehouse().removeResults(email);
                        }
                    }
                    callBack.onError(new NeutronError(1002, ""+resultCode));

                }

                @Override
                public void onSuccess(String str) {
                    callBack.onDone(str);
                }
            });
        }
    }

    /**
     * Sets the banner text and link read back by EmailRefreshSDK.getBanner and getBannerUrl. A
     * parse failure leaves both as "" and still calls setBanner, which clears any earlier banner;
     * callBack gets no result.
     */
    @Target("sdk-email-login_setShowEmailBanner_1503388312782_1")
    public void setShowEmailBanner(Activity activity, String param, final INeutronCallBack callBack) {
        String banner = "";
        String url = "";
        try {
            JSONObject jsonParams = NativeQS.parse(param);
            banner = jsonParams.optString(BANNER,"");
            url = jsonParams.optString(URL,"");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        EmailRefreshSDK.setBanner(banner, url);
    }

    /**
     * Starts bill parsing for a tid and an email. Both must be non-empty and not the literal text
     * "null": tid "123" with email "null" is rejected with 1001 before any flow starts.
     */
    @Target("sdk-email-login_startParse_1503388326142_1")
    public void startParse(Activity activity, String params, final INeutronCallBack callBack) {
        String tid = "";
        String email = "";
        try {
            JSONObject jsonParams = NativeQS.parse(params);
            tid = jsonParams.optString(TID,"");
            email = jsonParams.optString(EMAIL,"");
        } catch (ParseException e) {
            callBack.onError(new NeutronError(1001, "请输入tid或者account"));
        }
        if (StrUtils.isEmpty(tid) || StrUtils.isEmpty(email) || TextUtils.equals(tid,"null") || TextUtils.equals(email,"null")) {
            callBack.onError(new NeutronError(1001, "请输入tid或者account"));
            return;
        }
        EmailRefreshSDK.startParse(activity, tid, email, new ErEmailRefreshImp() {
            @Override
            public void onCancel(int resultCode) {
                callBack.onError(new NeutronError(1002, ""+resultCode));
            }

            @Override
            public void onSuccess(String str) {
                callBack.onDone(str);
            }
        });
    }

    /**
     * Asks EmailRefreshSDK.tryAutoLogin to log in the address on this activity, which must be a
     * FragmentActivity. optString without a default gives "" for a missing key; true reports
     * onDone with "", false reports 1002.
     */
    @Target("sdk-email-login_startEmailLoginAuto_1515492124345_1")
    public void startEmailLoginAuto(Activity activity, String param, final INeutronCallBack callBack) {
        try {
            JSONObject jsonParams = NativeQS.parse(param);
            // 邮箱参数
            String email = jsonParams.optString(EMAIL);
            boolean status = EmailRefreshSDK.tryAutoLogin((FragmentActivity) activity, email);
            if (status)
                callBack.onDone("");
            else
                callBack.onError(new NeutronError(1002, "cannot startEmailLoginAuto"));
        } catch (ParseException e) {
            e.printStackTrace();
            callBack.onError(new NeutronError(1001, "startEmailLoginAuto email account parse exception"));
        }
    }

    /**
     * Any exception, from parsing or from cancelLogin, is printed and swallowed, and callBack gets
     * no result.
     */
    @Target("sdk-email-login_cancelLogin_1515492258634_1")
    public void cancelEmailLogin(Activity activity, String param, final INeutronCallBack callBack) {
        try {
            String email;
            email = NativeQS.parse(param).optString(EMAIL);
            EmailRefreshSDK.cancelLogin(email);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes all pending results from ErStatusManager; if serialization fails the caller still
     * gets onDone with an empty string rather than an error.
     */
    @Target("sdk-email-login_getEmailLoginStatus_1515492290122_1")
    public void getEmailLoginStatus(Activity activity, String param, final INeutronCallBack callBack) {
        try {
            BillBaseAllResult result = EmailRefreshSDK.getBillResult();
            callBack.onDone(NativeQS.stringify(result));
        } catch (StringifyException e) {
            e.printStackTrace();
            callBack.onDone("");
        }
    }

    /**
     * The activity must be a FragmentActivity, and callBack receives no result.
     */
    @Target("sdk-email-login_removeAllLogin_1515492383166_1")
    public void removeAllLogin(Activity activity, String param, final INeutronCallBack callBack) {
        EmailRefreshSDK.removeAllLogins((FragmentActivity) activity);
    }

}
