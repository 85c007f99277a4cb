/*
 * Serves login-screen actions that each take an Activity, Params and an INeutronCallBack, and
 * answer through the callback with a JSON string whose "status" field tells the caller what
 * happened. Most actions first turn Params into a JSONObject, call LrRemoteClient, and on a good
 * response pass the returned account to onLoginSuccess. onLoginSuccess replaces the current user
 * in UserManager, notifies listeners, and persists two SharedPreferences entries: a snapshot of
 * the user under "has_login_in_account_uikit" and an account-history array under
 * "has_login_in_account_uikit_user". getLastUserModel and getHistoryAccounts read those entries
 * back. The static maps field holds callbacks for screens launched by activeR360.
 */
package com.lanrovan.android.usersdksocialsecurity.uikit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.usersdksocialsecurity.ILoginListener;
import com.lanrovan.android.usersdksocialsecurity.ILoginRegisterCallback;
import com.lanrovan.android.usersdksocialsecurity.LoginType;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.LrLoginObserver;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.UserCenter;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.WacUserInfo;
import com.lanrovan.android.usersdksocialsecurity.activity.LrChooseFindPwdWayActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrRong360Activity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrThirdLoginWebActivity;
import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrAgreementResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrLoginResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrSMSLoginResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrVerifyCodeResp;
import com.lanrovan.android.usersdksocialsecurity.network.LrBusinessError;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.utils.DoneBuilder;
import com.lanrovan.android.usersdksocialsecurity.utils.LrMD5Utls;
import com.lanrovan.android.usersdksocialsecurity.utils.LrStorageUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.SharedPreferencesCompat;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.soltabex.share.AuthResult;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoginUIKitService {
    /**
     * Server business code compared in loginWithSMSVercode, in both the response and the error
     * path; a match is reported as status "oldUser" through onDone rather than as an error.
     */
    private static final int EXIST_OLD_ACCOUNT_ERROR_CODE = 2204;
    /**
     * Business code that login reports as status "authFailed" through onDone, the same way as
     * USERNAME_OR_PASSWORD_ERROR_CODE.
     */
    private static final int USERNAME_NOT_EXIST_ERROR_CODE = 2205;
    private static final int USERNAME_OR_PASSWORD_ERROR_CODE = 2402;
    /**
     * Public, process-wide registry of callbacks keyed by strings such as "activeR360" plus a
     * millisecond timestamp, filled by activeR360 so the launched screen can be matched to its
     * caller's callback by the "key" extra.
     */
    public static Map<String, INeutronCallBack> maps = new HashMap<>();


    /**
     * Fetches the agreement from the server and renames its fields for the caller: agreeName
     * becomes "agreementTitle" and agreeUrl becomes "agreementURL". Network failures go to onError
     * with the WacError message. The activity and params arguments are not read.
     */
    public static void getAgreement(final Activity activity, Params params, final INeutronCallBack callBack) {
        LrRemoteClient.getAgreement(new Response.Listener<LrAgreementResp>() {
            @Override
            public void onResponse(LrAgreementResp agreementResp) {

                JSONObject result = new JSONObject();
                try {
                    result.put("agreementTitle", agreementResp.agreeName);
                    result.put("agreementURL", agreementResp.agreeUrl);
                } catch (JSONException e) {

                }
                // Unlike several methods below, every callback use here is null-guarded, so a
                // caller may pass no callback and the request still runs.
                if (callBack != null)
                    callBack.onDone(result.toString());

            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {

                if (callBack != null)
                    callBack.onError(new Error(wacError.getErrMsg()));
            }
        });
    }

    /**
     * Returns the in-memory current user as JSON, with lastLoginMethod translated into the code
     * set the caller expects. For example, a stored 2 is rewritten to 103, and an unlisted value
     * such as 5 becomes 0. With no user info the reply is {"status":"none"}.
     */
    public static void getCurrentUserModel(Activity activity, Params params, INeutronCallBack callBack) {
        WacUserInfo wacUserInfo = UserManager.getInstance().getUserInfo();
        if (wacUserInfo != null) {
            try {
                // Works on a fresh JSONObject built from toJson(), so the remapping never changes
                // the WacUserInfo held by UserManager.
                JSONObject json = new JSONObject(wacUserInfo.toJson());
                int logintype = json.optInt("lastLoginMethod");
                switch (logintype) {
                    case 1://账号
                        json.put("lastLoginMethod", 101);
                        break;
                    case 2://短信
                        json.put("lastLoginMethod", 103);
                        break;
                    case 4://邮箱
                        json.put("lastLoginMethod", 102);
                        break;
                    case 8://新浪登陆
                        json.put("lastLoginMethod", 3);
                        break;
                    case 6://QQ登陆
                        json.put("lastLoginMethod", 1);
                        break;
                    case 7://微信登陆
                        json.put("lastLoginMethod", 2);
                        break;
                    case 9:
                        json.put("lastLoginMethod", 11);
                        break;
                    default:
                        json.put("lastLoginMethod", 0);
                        break;
                }
                callBack.onDone(json.toString());
            } catch (JSONException e) {

            }

        } else {
            JSONObject result = new JSONObject();
            try {
                result.put("status", "none");
            } catch (JSONException e) {

            }
            callBack.onDone(result.toString());
        }


    }

    /**
     * Completes a login by sending the tips and token that the caller received earlier. The first
     * account in the response is then made current through onLoginSuccess.
     */
    public static void loginByChooseAccount(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (params != null) {
            JSONObject json = new JSONObject();
            // If content is present but not valid JSON, the exception is swallowed and the empty
            // object stays, so tips and token are sent as empty strings. Only a null or empty map
            // ends the call silently.
            if (params.getContent() != null) {
                try {
                    json = new JSONObject(params.getContent());
                } catch (JSONException e) {

                }
                if (json == null) return;
            } else {
                final Map<String, String> map = params.getMap();
                if (map == null || map.isEmpty()) {
                    return;
                }

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        try {
                            json.put(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {

                        }
                    }

                }
            }
            final String tips = json.optString("tips");
            final String token = json.optString("token");
            // Map values are strings, but optInt still converts a numeric string such as "1". A
            // missing key gives 0 before LoginType.from is applied.
            final LoginType loginType = LoginType.from(json.optInt("loginType"));
            LrRemoteClient.loginByChooseAccount(tips, token, new Response.Listener<LrLoginResp>() {
                @Override
                public void onResponse(LrLoginResp response) {

                    // Only element 0 is used, even if the server returns several users. A null
                    // accountResp, or a rejected switch in onLoginSuccess, leads to the fixed
                    // error message.
                    LrAccountResp accountResp = LrStorageUtils.getItemFromList(response.mUserArray, 0);
                    try {
                        JSONObject result = new JSONObject();
                        if (accountResp != null && LoginUIKitService.onLoginSuccess(accountResp.account, accountResp, loginType)) {
                            result.put("status", "success");
                            JSONArray array = new JSONArray();
                            array.put(accountResp.data);
                            result.put("users", array);
                            if (callBack != null)
                                callBack.onDone(result.toString());
                        } else {
                            if (callBack != null)
                                callBack.onError(new Error("数据错误"));
                        }
                    } catch (JSONException e) {

                    }


                }
            }, new LrDefErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    // The default LrDefErrorListener handling runs before the caller hears about
                    // the failure.
                    super.onErrorResponse(error);
                    if (callBack != null) {
                        callBack.onError(new Error(error.getErrMsg()));
                    }
                }
            });
        }

    }

    public static void login(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (params != null) {
            JSONObject json = new JSONObject();
            // Parameters come from params.getContent() parsed as JSON or, failing that, from the entries of
            // params.getMap(). An empty or null map returns without calling the callback.
            if (params.getContent() != null) {
                try {
                    json = new JSONObject(params.getContent());
                } catch (JSONException e) {
                    callbackOnError(callBack, new Error(e.getMessage()));
                    return;
                }
                if (json == null) return;
            } else {
                final Map<String, String> map = params.getMap();
                if (map == null || map.isEmpty()) {
                    return;
                }

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        try {
                            json.put(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {

                        }
                    }

                }
            }
            // Only the MD5 of the password, forced to lower-case hex, is sent. tips and imgVercode
            // are forwarded as given, and both are empty strings when absent.
            final String account = json.optString("username");
            String pwd = json.optString("password");
            String tips = json.optString("tips");
            String valcode = json.optString("imgVercode");
            LrRemoteClient.login(account, LrMD5Utls.md5(pwd).toLowerCase(), tips, valcode, new Response.Listener<LrLoginResp>() {
                @Override
                public void onResponse(LrLoginResp response) {
                    // Marks every returned account as registered before handleMultiAccount runs,
                    // so onLoginSuccess stores hasRegistered=true in UserManager for whichever
                    // account is accepted.
                    Iterator<LrAccountResp> iterator = response.mUserArray.iterator();
                    while (iterator.hasNext()) {
                        LrAccountResp accountResp = iterator.next();
                        accountResp.hasRegistered = true;
                    }
                    handleMultiAccount(activity,account, callBack, response.mUserArray, LoginType.USERNAME);
                    // These two refreshes run after handleMultiAccount has answered the caller,
                    // whatever its outcome, including the multiple-user case where nobody was
                    // logged in yet.
                    UserCenter.refreshHeadPicFromNet();
                    UserCenter.getListInfoH5(null, null, false);
                }
            }, new LrDefErrorListener() {

                @Override
                public void onErrorResponse(WacError error) {
                    // Failures are sorted into three replies. Business code 2402 or 2205 gives
                    // onDone with status "authFailed", plus tips when present. Any other business
                    // error that carries tips gives onDone with status "imgVercode", which asks
                    // for an image code. Everything else gives onError.
                    super.onErrorResponse(error);
                    try {
                        JSONObject result = new JSONObject();
                        if (error.getVolleyError() instanceof LrBusinessError) {
                            LrBusinessError firstError = (LrBusinessError) error.getVolleyError();
                            String tips = firstError.getTips();
                            if (error.getErrCode() == USERNAME_OR_PASSWORD_ERROR_CODE || error.getErrCode() == USERNAME_NOT_EXIST_ERROR_CODE) {

                                DoneBuilder authFailedBuilder = new DoneBuilder().put("status", "authFailed").put("msg", firstError.getMessage());
                                if (!TextUtils.isEmpty(tips)) {
                                    authFailedBuilder.put("tips", firstError.getTips());
                                }

                                callbackOnDone(callBack, authFailedBuilder.build());
                                return;
                            }
                            if (!TextUtils.isEmpty(tips)) {

                                result.put("status", "imgVercode");
                                result.put("tips", tips);
                                if (callBack != null)
                                    callBack.onDone(result.toString());
                                return;
                            }
                        }
                    } catch (JSONException e) {

                    }
                    if (callBack != null)
                        callBack.onError(new Error(error.getErrMsg()));

                }
            });
        }
    }

    /**
     * Decides the login outcome from the list of accounts the server returned. An empty or null
     * list gives an error. Exactly one account is made current through onLoginSuccess and echoed
     * back as status "success". Two or more are returned as status "multipleUser" without touching
     * UserManager, so the caller can choose one and finish through loginByChooseAccount.
     */
    private static void handleMultiAccount(final Activity activity,String account, INeutronCallBack callBack, ArrayList<LrAccountResp> users, LoginType loginType) {
        int count = LrStorageUtils.count(users);
        try {
            JSONObject jsonObj = new JSONObject();
            if (count <= 0) {
                if (callBack != null)
                    callBack.onError(new Error("数据错误"));
            } else if (users.size() == 1) {
                if (users.get(0) != null && onLoginSuccess(account, users.get(0), loginType)) {
                    jsonObj.put("status", "success");
                    JSONArray array = new JSONArray();
                    array.put(users.get(0).data);
                    jsonObj.put("users", array);
                    if (callBack != null)
                        callBack.onDone(jsonObj.toString());
                } else {
                    callBack.onError(new Error());
                }
            } else {
                jsonObj.put("status", "multipleUser");
                JSONArray array = new JSONArray();
                if (users != null && !users.isEmpty()) {
                    // Each account contributes its raw data object to "users", in server order.
                    for (LrAccountResp acc : users) {
                        array.put(acc.data);
                    }
                    jsonObj.put("users", array);
                }
                if (callBack != null)
                    callBack.onDone(jsonObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the account to the JSON array of accounts that have logged in before, which
     * getHistoryAccounts reads. SMS logins and empty or null accounts are not recorded. For
     * example, with stored ["a"], account "b" gives ["a","b"], and account "a" leaves it
     * unchanged.
     */
    private static void saveLoginAccount(String account, LoginType loginType) {
        if (!TextUtils.isEmpty(account) && loginType != LoginType.SMS) {
            String acc = SharedPreferencesCompat.ReadPreference(LrApplication.getContext(), "has_login_in_account_uikit_user", "");
            JSONArray array = new JSONArray();
            if (!TextUtils.isEmpty(acc)) {
                try {
                    // If the stored text is not a valid JSON array, the empty array is kept, and
                    // the write below replaces the stored value with a list holding only this
                    // account.
                    array = new JSONArray(acc);

                } catch (JSONException e) {
                }
            }
            if(!TextUtils.isEmpty(account)
                    &&!containsAccount(array, account)){
                array.put(account);
            }


            SharedPreferencesCompat.WritePreference(LrApplication.getContext(), "has_login_in_account_uikit_user", array.toString());
        }
    }

    /**
     * Linear, case-sensitive scan of the array. Elements that are not strings are compared by
     * their optString text.
     */
    private static boolean containsAccount(JSONArray array, String account) {
        for (int i = 0; i < array.length(); i++) {
            if (account.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Persists the user currently held by UserManager. onLoginSuccess calls this only after
     * refreshUserInfo, so the snapshot is the new user, which getLastUserModel later reads.
     */
    private static void saveData() {
        WacUserInfo wacUserInfo = UserManager.getInstance().getUserInfo();
        SharedPreferencesCompat.WritePreference(LrApplication.getContext(), "has_login_in_account_uikit",wacUserInfo.toJson());
    }

    /**
     * Makes the given account the current user, unless a different real user is already logged in.
     * It is accepted when no valid user is present, when the uuids match ignoring case, or when
     * the uids are equal. On acceptance it refreshes UserManager, reports the uuid change, fires
     * the pending login listener once, saves the snapshot and records the account in history, then
     * returns true. Otherwise it shows the user-not-match toast and returns false.
     */
    public static boolean onLoginSuccess(String account, LrAccountResp response, LoginType loginType) {
        boolean success = false;
        if (response != null) {
            UserManager userMgr = UserManager.getInstance();
            // The old uuid and uid are read before the new user is installed, because the
            // comparison and onUserChange both need the previous identity.
            String oldUuid = userMgr.getUserInfo().getUuid();
            long oldUid = userMgr.getUserInfo().getUid();
            WacUserInfo newUser = new WacUserInfo(response, loginType);
            // setHasRegistered runs before the identity check, so it takes effect even when the
            // switch is rejected.
            userMgr.setHasRegistered(response.hasRegistered);
            if (!isValidUser() || oldUuid.equalsIgnoreCase(newUser.getUuid())
                    || oldUid == newUser.getUid()) {
                userMgr.refreshUserInfo(newUser);
                ILoginRegisterCallback callback = LrApplication.getCallback();
                callback.onUserChange(oldUuid, newUser.getUuid());
                ILoginListener loginListener = LrLoginObserver.getInstance().getListener();
                if (loginListener != null) {
                    loginListener.onLoginSuccess();
                    // The listener is cleared after it fires, so each registration receives at
                    // most one onLoginSuccess.
                    LrLoginObserver.getInstance().setListener(null);
                }
                saveData();
                saveLoginAccount(account, loginType);
                success = true;

            } else {
                LrApplication.toast(R.string.lr_UserNotMatch);
            }
        }
        return success;
    }

    /**
     * Treats the current user as absent only when every identity field is empty: uid is zero or
     * less, username and email are empty, and the mobile number is empty or unbound. For example,
     * uid 0 with empty name and email and an unbound mobile counts as invalid, but uid 0 with an
     * email set counts as valid.
     */
    private static boolean isValidUser() {
        WacUserInfo userInfo = UserManager.getInstance().getUserInfo();
        return !(userInfo.getUid() <= 0 && TextUtils.isEmpty(userInfo.getUserName()) && TextUtils.isEmpty(userInfo.getEmail())
                && (TextUtils.isEmpty(userInfo.getMobNum()) || !userInfo.isMobNumBound()));
    }


    /**
     * Requests an SMS code for mobNum, forwarding the image code and tips. Any reply that carries
     * tips, in either the response or the error path, becomes status "imgVercode" so the caller
     * can show an image-code prompt. callBack is used without a null check in both listeners.
     */
    public static void getLoginSMSVercode(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (params != null) {
            JSONObject json = new JSONObject();
            if (params.getContent() != null) {
                try {
                    json = new JSONObject(params.getContent());
                } catch (JSONException e) {

                }
                if (json == null) return;
            } else {
                final Map<String, String> map = params.getMap();
                if (map == null || map.isEmpty()) {
                    return;
                }

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        try {
                            json.put(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {

                        }
                    }

                }
            }
            final String tips = json.optString("tips");
            final String mob = json.optString("mobNum");
            String imgVerCode = json.optString("imgVercode");
            LrRemoteClient.getSMSVercode(mob, imgVerCode, tips, new Response.Listener<LrVerifyCodeResp>() {
                @Override
                public void onResponse(LrVerifyCodeResp response) {
                    // A reply counts as success only when isSuccess() holds and no tips came back.
                    // Tips take priority even when isSuccess() is true.
                    if (response.isSuccess() && TextUtils.isEmpty(response.tips)) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("status", "success");
                        } catch (JSONException e) {

                        }
                        callBack.onDone(result.toString());
                        return;
                    } else if (!TextUtils.isEmpty(response.tips)) {
                        JSONObject result = new JSONObject();
                        try {
                            result.put("status", "imgVercode");
                            result.put("tips", response.tips);
                        } catch (JSONException e) {

                        }
                        callBack.onDone(result.toString());
                        return;

                    } else {
                        callBack.onError(new Error("网络数据错误"));
                    }

                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    // Plain WacErrorListener, so no default error handling runs before the reply.
                    VolleyError error = wacError.getVolleyError();
                    if (error instanceof LrBusinessError) {
                        String tips = ((LrBusinessError) error).getTips();
                        if (!TextUtils.isEmpty(tips)) {
                            JSONObject result = new JSONObject();
                            try {
                                result.put("status", "imgVercode");
                                result.put("tips", tips);
                            } catch (JSONException e) {

                            }
                            callBack.onDone(result.toString());
                            return;
                        }
                    }
                    callBack.onError(new Error(wacError.getErrMsg()));
                }
            });
        }

    }


    /**
     * Starts a third-party login. thirdMethod must be a decimal integer string, because
     * Integer.valueOf throws NumberFormatException on an empty or non-numeric value. NORMAL is
     * refused. Tencent Weibo opens LrThirdLoginWebActivity with request code 2, and in that branch
     * the callback is never called from here. All other types go through ShareController
     * authorization and then the server's thirdLogin.
     */
    public static void loginWithThirdMethod(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (params != null) {
            JSONObject json = new JSONObject();
            if (params.getContent() != null) {
                try {
                    json = new JSONObject(params.getContent());
                } catch (JSONException e) {

                }
                if (json == null) return;
            } else {
                final Map<String, String> map = params.getMap();
                if (map == null || map.isEmpty()) {
                    return;
                }

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        try {
                            json.put(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {

                        }
                    }

                }
            }

            final LoginType dataType = LoginType.from(Integer.valueOf(json.optString("thirdMethod")), true);
            if (dataType == LoginType.NORMAL) {
                if (callBack != null)
                    callBack.onError(new Error());
            } else if (dataType == LoginType.TECENT_WEIBO) {
                Intent intent = new Intent(activity, LrThirdLoginWebActivity.class);
                intent.putExtra(LrThirdLoginWebActivity.E_k_TYPE, LrThirdLoginWebActivity.TYPE_TENCENT_WEIBO);
                activity.startActivityForResult(intent, 2);
            } else {
                // The host application supplies credentials per login type. A null result means
                // the type is not configured, and the caller gets an error.
                IAuthInfo authInfo = LrApplication.getCallback().getAuthInfo(dataType);
                if (authInfo == null) {
                    if (callBack != null) {
                        callBack.onError(new Error("暂不支持此种登录方式"));
                    }
                } else {
                    ShareController.getAuthObservable(activity, authInfo).subscribe(new Subscriber<AuthResult>() {

                        // Records that onNext has delivered a result, so onCompleted can tell a
                        // finished authorization from one that ended with no result.
                        private boolean isDeal = false;

                        @Override
                        public void onCompleted() {
                            // Completion without any onNext is treated as the user backing out,
                            // and is reported as status "cancel" through onDone rather than as an
                            // error.
                            if (!isDeal) {
                                String strCancel = new DoneBuilder()
                                        .put("status", "cancel").build();
                                callbackOnDone(callBack, strCancel);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (callBack != null)
                                callBack.onError(new Error(e != null ? e.getMessage() : null));
                        }

                        @Override
                        public void onNext(AuthResult authResult) {
                            isDeal = true;
                            if (authResult == null
                                    || TextUtils.isEmpty(authResult.getToken())) {
                                // A missing result or empty token goes through the same onError
                                // path. It passes null, so the caller's Error has a null message.
                                onError(null);
                                return;
                            }
                            // The host's optional third-login callback sees the raw AuthResult
                            // before the server login starts.
                            if (LrApplication.getThirdLoginCallback() != null) {
                                LrApplication.getThirdLoginCallback()
                                        .onThirdLogin(authResult);
                            }
                            doThirdLogin(authResult.getSourceAccount(),
                                    authResult.getToken(),
                                    authResult.getRefreshToken(),
                                    dataType);
                        }


                        private void doThirdLogin(final String account, String token,
                                                  String reToken,
                                                  final LoginType loginType) {
                            // Translates the login type into the server's sourceSystem value: SINA
                            // sends 3, QQ sends 7 and WEIXIN sends 114. Any other type keeps -1,
                            // shows the nonsupport toast, and never calls the callback.
                            int sourceSystem = -1;
                            switch (loginType) {
                                case SINA:
                                    sourceSystem = 3;
                                    break;
                                case QQ:
                                    sourceSystem = 7;
                                    break;
                                case WEIXIN:
                                    sourceSystem = 114;
                                    break;
                                default:
                                    break;
                            }
                            if (sourceSystem == -1) {
                                LrApplication.toast(R.string.lr_third_nonsupport);
                            } else {
                                String showLoadingUIStatue = new DoneBuilder().put("status", "showLoadingUI").build();
                                // The caller's onDone fires twice on this path: first with
                                // "showLoadingUI" before the request, then with the final
                                // "success" status, unless the outcome is an error.
                                callbackOnDone(callBack, showLoadingUIStatue);
                                LrRemoteClient.thirdLogin(account, token, reToken,
                                        sourceSystem,
                                        new Response.Listener<LrLoginResp>() {
                                            @Override
                                            public void onResponse(LrLoginResp response) {
                                                LrAccountResp accountResp = LrStorageUtils.getItemFromList(response.mUserArray, 0);
                                                // account is passed as null, so onLoginSuccess skips
                                                // saveLoginAccount, and third-party logins never
                                                // enter the history list. Only the first returned
                                                // user is considered.
                                                if (accountResp != null && onLoginSuccess(null, accountResp, loginType)) {
                                                    // The reply carries only the status, not the user
                                                    // data as the password and choose-account logins do.
                                                    JSONObject result = new JSONObject();
                                                    try {
                                                        result.put("status", "success");
                                                    } catch (JSONException e) {

                                                    }
                                                    if (callBack != null)
                                                        callBack.onDone(result.toString());
                                                } else {
                                                    if (callBack != null)
                                                        callBack.onError(new Error("数据错误,请稍后重试!"));
                                                }
                                            }
                                        },
                                        new LrDefErrorListener() {
                                            @Override
                                            public void onErrorResponse(WacError error) {
                                                super.onErrorResponse(error);
                                                if (callBack != null) {
                                                    callBack.onError(new Error(error.getErrMsg()));
                                                }
                                            }
                                        });
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Null-tolerant wrapper so callers can report without checking callBack first. It is
     * package-private, so other classes in this package can use it too.
     */
    static void callbackOnDone(INeutronCallBack callBack, String result) {
        if (callBack != null) {
            callBack.onDone(result);
        }
    }

    /**
     * Error counterpart of callbackOnDone, with the same null tolerance.
     */
    static void callbackOnError(INeutronCallBack callBack, Error error) {
        if (callBack != null) {
            callBack.onError(error);
        }
    }

    /**
     * Returns the user snapshot saved by saveData, with lastLoginMethod remapped the same way as
     * getCurrentUserModel. If nothing has been saved, the empty default fails to parse, the
     * exception is swallowed, and the callback is not called.
     */
    public static void getLastUserModel(Activity activity, Params params, INeutronCallBack callBack) {
        // Reads through the passed activity, whereas saveData writes through
        // LrApplication.getContext(). Both name the same preference key.
        String acc = SharedPreferencesCompat.ReadPreference(activity, "has_login_in_account_uikit", "");
        try {
            JSONObject json = new JSONObject(acc);
            int logintype = json.optInt("lastLoginMethod");
            switch (logintype) {
                case 1://账号
                    json.put("lastLoginMethod", 101);
                    break;
                case 2://短信
                    json.put("lastLoginMethod", 103);
                    break;
                case 4://邮箱
                    json.put("lastLoginMethod", 102);
                    break;
                case 8://新浪登陆
                    json.put("lastLoginMethod", 3);
                    break;
                case 6://QQ登陆
                    json.put("lastLoginMethod", 1);
                    break;
                case 7://微信登陆
                    json.put("lastLoginMethod", 2);
                    break;
                case 9:
                    json.put("lastLoginMethod", 11);
                    break;
                default:
                    json.put("lastLoginMethod", 0);
                    break;
            }
            if (json != null) {
                if (callBack != null)
                    callBack.onDone(json.toString());
            } else {
                if (callBack != null)
                    callBack.onDone("");
            }

        } catch (JSONException e) {

        }


    }

    /**
     * Logs in with a mobile number and SMS code. needSelect is forwarded to the server. The
     * activeR360 flag decides how a reply with tips is reported.
     */
    public static void loginWithSMSVercode(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (params != null) {
            JSONObject json = new JSONObject();
            if (params.getContent() != null) {
                try {
                    json = new JSONObject(params.getContent());
                } catch (JSONException e) {
                    callbackOnError(callBack, new Error(e.getMessage()));
                    return;
                }
                if (json == null) return;
            } else {
                final Map<String, String> map = params.getMap();
                if (map == null || map.isEmpty()) {
                    return;
                }

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        try {
                            json.put(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {

                        }
                    }

                }
            }
            final String account = json.optString("mobNum");
            String verCode = json.optString("smsVercode");
            // The flag comes from params.get rather than from the parsed JSON. Boolean.valueOf is
            // true only for the text "true", ignoring case, and false for anything else, including
            // null.
            final boolean activeR360 = Boolean.valueOf(params.get("activeR360"));
            boolean needSelect = json.optBoolean("needSelect");
            LrRemoteClient.loginWithSMS(account, verCode, needSelect, new Response.Listener<LrSMSLoginResp>() {
                @Override
                public void onResponse(LrSMSLoginResp response) {
                    // A successful reply carries the account JSON in response.result. It is turned
                    // into an LrAccountResp, made current as an SMS login (so it is not added to
                    // history), then stamped with "status":"success" and echoed back whole.
                    if (response.isSuccess()) {
                        if (TextUtils.isEmpty(response.tips)) {
                            if (response.result == null) {
                                callbackOnError(callBack,
                                        new Error(LrApplication.getContext().getString(R.string.lr_data_error)));
                                return;
                            }
                            LrAccountResp acc = new LrAccountResp();
                            acc.fromJson(response.result);
                            if (onLoginSuccess(account, acc, LoginType.SMS)) {
                                try {
                                    response.result.put("status", "success");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callbackOnDone(callBack, response.result.toString());
                            } else {
                                callbackOnError(callBack,
                                        new Error(LrApplication.getContext()
                                                .getString(R.string.lr_UserNotMatch)));
                            }
                        } else {
                            // Tips on an otherwise successful reply become status "activeR360"
                            // only when the caller asked for it. Otherwise they produce an
                            // unknown-error Error.
                            if (activeR360) {
                                String result = new DoneBuilder().put("status", "activeR360").put("tips", response.tips).build();
                                callbackOnDone(callBack, result);
                            } else {

                                callbackOnError(callBack,
                                        new Error(LrApplication.getContext()
                                                .getString(R.string.lr_error_unknown)));
                            }
                        }
                    } else {
                        // Code 2204 becomes status "oldUser" through onDone instead of an error,
                        // so the caller can branch on it. The error listener below makes the same
                        // check for business errors raised at transport level.
                        if (response.businessCode == EXIST_OLD_ACCOUNT_ERROR_CODE) {
                            String result = new DoneBuilder().put("status", "oldUser").put("msg", response.errorMsg).build();
                            callbackOnDone(callBack, result);
                        } else {
                            callbackOnError(callBack,
                                    new Error(response.errorMsg));
                        }

                    }
                }
            }, new LrDefErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    // Unlike the other LrDefErrorListener overrides here, this one does not call
                    // super.onErrorResponse, so the default handling is skipped.
                    VolleyError volleyError = error.getVolleyError();
                    if (volleyError instanceof LrBusinessError
                            && ((LrBusinessError) volleyError).getBusinessCode() ==
                            EXIST_OLD_ACCOUNT_ERROR_CODE) {
                        String result = new DoneBuilder().put("status", "oldUser").put("msg", ((LrBusinessError) volleyError).getMessage()).build();
                        callbackOnDone(callBack, result);

                    } else {
                        if (callBack != null)
                            callBack.onError(new Error(error.getErrMsg()));
                    }


                }
            });
        }

    }


    /**
     * Opens LrRong360Activity, passing the tips and a key under which the callback is stored in
     * maps. The callback is not called here. The timestamp suffix keeps keys apart between calls
     * made in different milliseconds.
     */
    public static void activeR360(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (params != null) {
            JSONObject json = new JSONObject();
            if (params.getContent() != null) {
                try {
                    json = new JSONObject(params.getContent());
                } catch (JSONException e) {

                }
                if (json == null) return;
            } else {
                final Map<String, String> map = params.getMap();
                if (map == null || map.isEmpty()) {
                    return;
                }

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        try {
                            json.put(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {

                        }
                    }

                }
            }
            String tips = json.optString("tips");
            Intent intent = new Intent(activity, LrRong360Activity.class);
            intent.putExtra("tips", tips);
            String key = "activeR360" + System.currentTimeMillis();
            maps.put(key, callBack);
            intent.putExtra("key", key);
            activity.startActivity(intent);

        }
    }

    /**
     * Replies with the stored history only when some exists. With no history the callback is never
     * called.
     */
    public static void getHistoryAccounts(final Activity activity, Params params, final INeutronCallBack callBack) {
        String acc = SharedPreferencesCompat.ReadPreference(LrApplication.getContext(), "has_login_in_account_uikit_user", "");
        if(!TextUtils.isEmpty(acc)){
            JSONObject json = new JSONObject();
            try {
                json.put("status","success");
                // The stored text is put as a string value, so "accounts" holds a JSON-encoded
                // array inside a string, and the caller must parse it again.
                json.put("accounts",acc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(callBack!=null)
                callBack.onDone(json.toString());
        }
    }

    /**
     * Opens the screen for choosing a password-recovery route, passing disableMail. optBoolean
     * also accepts the string "true", ignoring case, so the flag works when it arrives through the
     * string-valued params map. Nothing is reported back through the callback.
     */
    public static void forgetPassword(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (params != null) {
            JSONObject json = new JSONObject();
            if (params.getContent() != null) {
                try {
                    json = new JSONObject(params.getContent());
                } catch (JSONException e) {

                }
                if (json == null) return;
            } else {
                final Map<String, String> map = params.getMap();
                if (map == null || map.isEmpty()) {
                    return;
                }

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry != null) {
                        try {
                            json.put(entry.getKey(), entry.getValue());
                        } catch (JSONException e) {

                        }
                    }

                }
            }
            boolean disableMail = json.optBoolean("disableMail");
            Intent intent = new Intent(activity, LrChooseFindPwdWayActivity.class);
            intent.putExtra("disableMail", disableMail);
            activity.startActivity(intent);
        }
    }
}
