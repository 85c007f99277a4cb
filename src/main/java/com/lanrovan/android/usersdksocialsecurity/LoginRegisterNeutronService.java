/*
 * Exposes the user SDK's login, registration and account operations as routed targets, each tagged
 * with a @Target key and taking the caller's Activity, Params and an INeutronCallBack. Targets
 * that open a screen return an Intent for the router to start. The rest answer through the
 * callback with onDone, usually carrying a JSON string from DoneBuilder or Gson, or with onError.
 * Most uikit targets hand their arguments straight to LoginUIKitService. The others guard their
 * arguments with checkCallBack, checkActivity and checkParameter, read a JSON body from
 * params.getContent(), and call LrRemoteClient asynchronously. Login outcomes reach the callback
 * later through a LoginResultListener set on the shared LrLoginObserver singleton, and chooseUser
 * likewise waits on ChooseAccountObserver.
 */
package com.lanrovan.android.usersdksocialsecurity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.usersdksocialsecurity.activity.LrChooseAccountActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrLoginActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrRegisterActivity;
import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrAgreementResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrChangeNicknameResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrLoginResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrRefreshTokenResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrDefErrorListener;
import com.lanrovan.android.usersdksocialsecurity.network.LrHeadUrlResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrListInfoResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrLoginResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.uikit.LoginUIKitService;
import com.lanrovan.android.usersdksocialsecurity.utils.DoneBuilder;
import com.lanrovan.android.usersdksocialsecurity.utils.LrHeadPicUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.LrStorageUtils;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Public
@Keep
@SuppressWarnings("unused")
public class LoginRegisterNeutronService {
    /**
     * Log tag, used when a null callback is rejected.
     */
    private static final String TAG = "RegisterNeutronService";

    /**
     * Raw values last read from the router params by openLoginAct; they live on the instance
     * between calls but are read only inside openLoginAct.
     */
    private String defAccountName;
    private String canDefAccEdit;
    private String isShowRegister;
    private String isShowThird;

    /**
     * Returns an Intent for the register screen, or null when activity is null. The extra marks
     * the screen as not opened from login; params and callBack go unused.
     */
    @Target("sdk-user_register_1477044343714_1")
    public Intent openRegisterAct(Activity activity, Params params, INeutronCallBack callBack) {
        Intent intent = null;
        if (activity != null) {
            intent = new Intent(activity, LrRegisterActivity.class);
            intent.putExtra("extra-key-is-from-login", false);
        }

        return intent;
    }

    /**
     * Builds the login-screen Intent and registers a LoginResultListener on the shared
     * LrLoginObserver before returning, so the outcome of the screen the router starts reaches
     * callBack as a success or cancel status. A null activity returns null and registers nothing.
     */
    @Target("sdk-user_login_1477040750144_1")
    public Intent openLoginAct(Activity activity, Params params, INeutronCallBack callBack) {
        Intent intent = null;
        if (activity != null) {
            // set listener
            LrLoginObserver.getInstance().setListener(new LoginResultListener(callBack));
            // parse params
            intent = new Intent(activity, LrLoginActivity.class);
            defAccountName = params.get("defAccountName");
            canDefAccEdit = params.get("canDefAccEdit");
            isShowRegister = params.get("isShowRegister");
            isShowThird = params.get("isShowThird");
            // Each extra is put as null when Check.isEmpty holds for its raw value; otherwise the value
            // is passed on.
            intent.putExtra("extra-key-def-accounts", Check.isEmpty(defAccountName) ? null : defAccountName);
            // Boolean.valueOf matches only "true", ignoring case, so "TRUE" gives true while "yes"
            // or "1" gives false.
            intent.putExtra("extra-key-is-def-can-edit", Check.isEmpty(canDefAccEdit) ? null : Boolean.valueOf(canDefAccEdit));
            intent.putExtra("extra-key-is-show-register", Check.isEmpty(isShowRegister) ? null : Boolean.valueOf(isShowRegister));
            intent.putExtra("extra-key-is-show-third", Check.isEmpty(isShowThird) ? null : Boolean.valueOf(isShowThird));
        }

        return intent;
    }

    /**
     * Forwards login-screen outcomes from LrLoginObserver to one router callback; with a null
     * callback both events do nothing.
     */
    private class LoginResultListener implements ILoginListener{
        private INeutronCallBack mCallBack;

        LoginResultListener(INeutronCallBack callBack){
            mCallBack = callBack;
        }

        @Override
        public void onLoginSuccess() {
            if (mCallBack != null) {
                // Sends a Gson JSON string such as {"status":"success"}; if serialising throws,
                // the Status object itself is sent instead.
                try {
                    mCallBack.onDone(new Status("success").toJs());
                }
                catch (Exception e) {
                    mCallBack.onDone(new Status("success"));
                }
            }
        }

        @Override
        public void onCancel() {
            if (mCallBack != null) {
                try {
                    mCallBack.onDone(new Status("cancel").toJs());
                }
                catch (Exception e) {
                    mCallBack.onDone(new Status("cancel"));
                }
            }
        }
    }

    /**
     * Does nothing when callBack is null, so no refresh request is sent then. Otherwise each
     * result goes first to callBack and then to the shared LrRefreshTokenObserver, on success as
     * on failure.
     */
    @Target("sdk-user_refreshtoken_1482565434248_1")
    public void refreshToken(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (callBack != null) {
            LrRemoteClient.refreshTokenAsync(new Response.Listener<LrRefreshTokenResp>() {

                @Override
                public void onResponse(LrRefreshTokenResp response) {
                    LrLoginResponse res = new LrLoginResponse();
                    res.code = response.businessCode;
                    res.msg = response.errorMsg;

                    try {
                        callBack.onDone(new Status("success").toJs());
                    } catch (Exception e) {
                        callBack.onDone(new Status("success"));
                    }

                    LrRefreshTokenObserver.getInstance().onRefreshSuccess();
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    callBack.onError(new Error(wacError.getMessage()));

                    LrRefreshTokenObserver.getInstance().onRefreshFail();
                }
            });
        }
    }

    /**
     * Answers with the current user's JSON only when UserManager holds a user; with no user
     * neither onDone nor onError is called.
     */
    @Target("sdk-user_getuserinfo_1486974195119_1")
    public void getUserInfo(final Activity activity, Params params, final INeutronCallBack callBack) {
        if (callBack != null) {
            WacUserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                callBack.onDone(userInfo.toJson());
            }
        }
    }

    // region uikit

    @Target("sdk-user_login_1488793093316_1")
    public Intent openSMSLoginActivity(Activity activity, Params params, INeutronCallBack callBack){
        if(activity == null){
            return null;
        }

        // set listener
        LrLoginObserver.getInstance().setListener(new LoginResultListener(callBack));
        Intent intent = UserCenter.fetchLoginIntent(activity);
        return intent;
    }

    @Target("sdk-user_activeR360_1498808387367_1")
    public void activeR360(final Activity activity, Params params, final INeutronCallBack callBack){
        // This and the uikit targets that follow pass activity, params and callBack unchanged to a
        // LoginUIKitService method.
        LoginUIKitService.activeR360(activity, params, callBack);
    }

    @Target("sdk-user_loginWithSMSVercode_1498808218166_1")
    public void loginWithSMSVercode(final Activity activity, Params params, final INeutronCallBack callBack){
        LoginUIKitService.loginWithSMSVercode(activity, params, callBack);
    }

    @Target("sdk-user_getLoginSMSVercode_1498808196971_1")
    public void getLoginSMSVercode(final Activity activity, Params params, final INeutronCallBack callBack){
        LoginUIKitService.getLoginSMSVercode(activity, params, callBack);
    }

    @Target("sdk-user_getAgreement_1498808158398_1")
    public void getAgreement(final Activity activity, Params params, final INeutronCallBack callBack){
        LoginUIKitService.getAgreement(activity, params, callBack);
    }

    @Target("sdk-user_getSupportThirdMethods_1498808178459_1")
    public void getSupportThirdMethods(Activity activity, Params params, final INeutronCallBack callBack){
        // Only reports that the platform lacks this target; nothing is fetched.
        if (!checkCallBack(callBack)) {
            return;
        }

        // android SDK目前不支持该方法
        callBack.onError(new Error("Android暂不支持"));
    }


    @Target("sdk-user_loginWithThirdMethod_1498808128186_1")
    public void loginWithThirdMethod(final Activity activity, Params params, final INeutronCallBack callBack){
        LoginUIKitService.loginWithThirdMethod(activity, params, callBack);
    }

    @Target("sdk-user_loginWithUsernameAndPassword_1498808018510_1")
    public void loginWithUsernameAndPassword(Activity activity, Params params, INeutronCallBack callBack){
        LoginUIKitService.login(activity, params, callBack);
    }

    @Target("sdk-user_getLastUserModel_1498807785358_1")
    public void getLastUserModel(Activity activity, Params params, final INeutronCallBack callBack){
        LoginUIKitService.getLastUserModel(activity, params, callBack);
    }

    @Target("sdk-user_getCurrentUserModel_1498807289185_1")
    public void getCurrentUserModel(Activity activity, Params params, final INeutronCallBack callBack){
        LoginUIKitService.getCurrentUserModel(activity, params, callBack);
    }

    @Target("sdk-user_getHistoryAccounts_1500274906187_1")
    public void getHistoryAccounts(final Activity activity, Params params, final INeutronCallBack callBack){
        LoginUIKitService.getHistoryAccounts(activity, params, callBack);
    }

    @Target("sdk-user_forgetPassword_1500281049434_1")
    public void forgetPassword(final Activity activity, Params params, final INeutronCallBack callBack){
        LoginUIKitService.forgetPassword(activity, params, callBack);
    }

    //endregion

    //region 非UIKit

    @Target("sdk-user_logout_1487159210160_1")
    public void logout(Activity activity, Params params, INeutronCallBack callBack){
        // The callback is never answered, not even on success.
        UserManager.getInstance().logout();
    }

    @Target("sdk-user_changepassword_1492065996223_1")
    public void changePassword(Activity activity, Params params, INeutronCallBack callBack){
        // checkActivity reports through callBack, so the callback must be checked first in this
        // chain.
        if (!checkCallBack(callBack) || !checkActivity(activity, callBack)) {
            return;
        }

        UserCenter.startSetOrChangePassword(activity);
    }

    @Target("sdk-user_mobile_1492157308554_1")
    public void bindMobile(Activity activity, Params params, INeutronCallBack callBack){
        if (!checkCallBack(callBack) || !checkActivity(activity, callBack)) {
            return;
        }

        UserCenter.startSetOrChangeMobile(activity);
    }

    @Target("sdk-user_chooseAvatar_1498808452985_1")
    public void chooseAvatar(final Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack) || !checkActivity(activity, callBack)) {
            return;
        }

        // The head-picture listener is set after the screen starts. Each change it receives
        // answers this callBack with the URL from LrHeadPicUtils for this activity.
        UserCenter.startSetHead(activity);
        UserManager.getInstance().setHeadPicListener(new ILrHeadPicListener() {
            @Override
            public void onHeadPicChange(Bitmap headerPic) {
                String content = new DoneBuilder()
                        .put("status", "success")
                        .put("url", LrHeadPicUtils.getHeadPicUrl(activity))
                        .build();
                callBack.onDone(content);
            }
        });
    }

    @Target("sdk-user_updateNickName_1498808605059_1")
    public void updateNickName(Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack) || !checkParameter(params, callBack)) {
            return;
        }

        try {
            JSONObject jsonParams = new JSONObject(params.getContent());
            String newNickname = jsonParams.optString("nickName");
            if (TextUtils.isEmpty(newNickname)) {
                callBack.onError(new Error("parameter error nickName is empty"));
                return;
            }

            LrRemoteClient.changeNickname(
                    newNickname,
                    new Response.Listener<LrChangeNicknameResp>() {
                        @Override
                        public void onResponse(LrChangeNicknameResp response) {
                            // Any response reaching this listener is treated as success; its
                            // fields are not read.
                            String doneResult = new DoneBuilder().put("status", "success").build();
                            callBack.onDone(doneResult);
                        }
                    }
            , new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    callBack.onError(new Error(wacError.getMessage()));
                }
            });
        } catch (JSONException e) {
            // Parse failures echo the raw params content in the error message.
            e.printStackTrace();
            callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
        }
    }

    @Target("sdk-user_chooseUser_1500281099103_1")
    public void chooseUser(final Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack) || !checkActivity(activity, callBack) || !checkParameter(params, callBack)) {
            return;
        }

        try {
            JSONObject jsonParams = new JSONObject(params.getContent());
            final String account = jsonParams.optString("username");
            JSONArray usersArr = jsonParams.getJSONArray("users");
            final ArrayList<LrAccountResp> accountList = parseUser(usersArr);
            if (accountList.size() <= 1) {
                callBack.onError(new Error("the length of users is less than two"));
                return;
            }

            // set listener
            ChooseAccountObserver.getInstance().setChooseAccountListener(new IChooseAccountListener() {
                @Override
                public void onSuccess(LrAccountResp accountResp) {
                    // A null choice is reported with the localized lr_data_error text.
                    if (accountResp == null) {
                        callBack.onError(new Error(activity.getString(R.string.lr_data_error)));
                    } else {
                        // login with token
                        LrRemoteClient.loginByChooseAccount(accountResp.tips, accountResp.token,
                                new Response.Listener<LrLoginResp>() {
                                    @Override
                                    public void onResponse(LrLoginResp response) {
                                        // Success needs a non-null first user in the response and
                                        // LoginUIKitService.onLoginSuccess returning true. After
                                        // that, the profile is read back from UserManager rather
                                        // than from the response.
                                        LrAccountResp user = LrStorageUtils.getItemFromList(response.mUserArray, 0);
                                        if (user != null
                                                && LoginUIKitService.onLoginSuccess(account, user, LoginType.USERNAME)) {
                                            // success
                                            WacUserInfo userInfo = UserManager.getInstance().getUserInfo();
                                            String doneResult = generateChooseAccountResult(userInfo);
                                            callBack.onDone(doneResult);
                                        } else {
                                            callBack.onError(new Error(activity.getString(R.string.lr_data_error)));
                                        }
                                    }
                                }, new LrDefErrorListener() {
                                    @Override
                                    public void onErrorResponse(WacError error) {
                                        // The default error listener's handling runs first, then
                                        // the error message goes to callBack.
                                        super.onErrorResponse(error);
                                        callBack.onError(new Error(error.getMessage()));
                                    }
                                });

                        // remove listener
                        ChooseAccountObserver.getInstance().setChooseAccountListener(null);
                    }
                }
            });

            // start activity
            Intent intent = new Intent(activity, LrChooseAccountActivity.class);
            // Passed as a parcelable list extra, which requires LrAccountResp to be Parcelable.
            intent.putParcelableArrayListExtra("extra_key_accounts_input", accountList);
            activity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
        }
    }

    @NonNull
    private ArrayList<LrAccountResp> parseUser(JSONArray usersArr) {
        ArrayList<LrAccountResp> accountList = new ArrayList<>();
        for (int idx = 0; idx < usersArr.length(); idx++) {
            JSONObject userJson = usersArr.optJSONObject(idx);
            LrAccountResp accountResp = new LrAccountResp();
            accountResp.fromJson(userJson);
            if (accountResp != null) {
                accountList.add(accountResp);
            }
        }
        return accountList;
    }

    /**
     * Flattens the logged-in user into the chooseUser success JSON, including the email and mobile
     * binding flags and the last login method. user must not be null, since every field is read
     * from it.
     */
    private String generateChooseAccountResult(WacUserInfo user) {
        return new DoneBuilder()
                .put("status", "success")
                .put("account", user.getUserName())
                .put("mobNum", user.getMobNum())
                .put("email", user.getEmail())
                .put("nickName", user.getUserName())
                .put("uid", user.getUid())
                .put("userId", user.getUuid())
                .put("activateEmail", user.isEmailBound())
                .put("activateSMS", user.isMobNumBound())
                .put("lastLoginMethod", user.mLastLoginType)
                .build();
    }

    @Target("sdk-user_updateCurrentUserModel_1500284386632_2")
    public void updateCurrentUserModel(Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack)) {
            return;
        }

        // android updateCurrentUserModel暂时不实现
        callBack.onError(new Error("Android暂不支持"));
    }

    @Target("sdk-user_getSMSVercodeForBindMobileNumber_1502866136919_1")
    public void getSMSVercodeForBindMobileNumber(final Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack) || !checkParameter(params, callBack)) {
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            callBack.onError(new Error("should login first"));
            return;
        }

        try {
            JSONObject jsonParams = new JSONObject(params.getContent());
            String mobileID = jsonParams.optString("mobNum");
            if (TextUtils.isEmpty(mobileID)) {
                callBack.onError(new Error("parameter mobNum is empty!"));
                return;
            }

            String token = UserManager.getInstance().getToken();
            LrRemoteClient.getSMSVercodeForBindMobileNumber(mobileID, token, new Response.Listener<LrResponse>() {
                @Override
                public void onResponse(LrResponse response) {
                    if (response.isSuccess()) {
                        String doneResult = new DoneBuilder().put("status", "success").build();
                        callBack.onDone(doneResult);
                    } else {
                        callBack.onError(new Error(response.errorMsg));
                    }
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    callBack.onError(new Error(wacError.getErrMsg()));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
        }
    }

    @Target("sdk-user_bindMobileNumberWithVercode_1502866293762_1")
    public void bindMobileNumberWithVercode(final Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack) || !checkParameter(params, callBack)) {
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            callBack.onError(new Error("should login first"));
            return;
        }

        try {
            JSONObject jsonParams = new JSONObject(params.getContent());
            String mobileID = jsonParams.optString("mobNum");
            if (TextUtils.isEmpty(mobileID)) {
                callBack.onError(new Error("parameter mobNum is empty!"));
                return;
            }

            String vercode = jsonParams.optString("vercode");
            if (TextUtils.isEmpty(vercode)) {
                callBack.onError(new Error("parameter vercode is empty"));
                return;
            }

            String token = UserManager.getInstance().getToken();
            LrRemoteClient.bindMobileNumberWithVercode(mobileID, vercode, token, new Response.Listener<LrResponse>() {
                @Override
                public void onResponse(LrResponse response) {
                    if (response.isSuccess()) {
                        String doneResult = new DoneBuilder().put("status", "success").build();
                        callBack.onDone(doneResult);
                    } else {
                        callBack.onError(new Error(response.errorMsg));
                    }
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    callBack.onError(new Error(wacError.getErrMsg()));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
        }
    }

    @Target("sdk-user_fetchCurrentUserModel_1506406456015_1")
    public void fetchCurrentUserModel(final Activity activity, final Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack)) {
            return;
        }

        // The account's mobile state is fetched first, then the model answers as getCurrentUserModel.
        LrRemoteClient.getListInfoH5(new Response.Listener<LrListInfoResponse>() {
            @Override
            public void onResponse(LrListInfoResponse response) {
                WacUserInfo userInfo = UserManager.getInstance().getUserInfo();
                // Mobile counts as bound only when the server sets activateSMS and also returns a
                // non-empty number; e.g. activateSMS true with mobNum "" marks it unbound. The
                // number itself is copied even when empty.
                userInfo.setMobNumBound(response.activateSMS && !TextUtils.isEmpty(response.mobNum));
                userInfo.setMobNum(response.mobNum);
                LoginUIKitService.getCurrentUserModel(activity, params, callBack);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                callBack.onError(new Error(wacError.getErrMsg()));
            }
        });
    }

    @Target("sdk-user_getUserAvatarURL_1506395100633_1")
    public void getUserAvatarURL(Activity activity, Params params, INeutronCallBack callBack){
        if (!checkCallBack(callBack)) {
            return;
        }

        callBack.onDone(new DoneBuilder().put("status", "success")
                .put("url", LrHeadPicUtils.getHeadPicUrl(LrApplication.getContext())).build());
    }

    @Target("sdk-user_fetchUserAvatarURL_1506409274586_1")
    public void fetchUserAvatarUrl(Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack)) {
            return;
        }

        LrRemoteClient.getHeadPicUrl(new Response.Listener<LrHeadUrlResponse>() {
            @Override
            public void onResponse(LrHeadUrlResponse response) {
                // The server's url is passed through unchanged, including when it is empty.
                callBack.onDone(new DoneBuilder().put("status", "success").put("url", response.url).build());
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                callBack.onError(new Error(wacError.getErrMsg()));
            }
        });
    }

    /**
     * Answers the image verify code for the tips of a refused request as a base64 PNG.
     */
    @Target("sdk-user_getImageVerifyCode_1525413811580_2")
    public void getImageVerifyCode(Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack) || !checkParameter(params, callBack)) {
            return;
        }

        try {
            String tips = new JSONObject(params.getContent()).optString("tips");
            LrRemoteClient.getImageCodes(tips, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap bitmap) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument has no effect. NO_WRAP keeps the
                    // base64 text free of line breaks, so it fits in a single JSON string value.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                    callBack.onDone(new DoneBuilder().put("status", "success")
                            .put("image", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).build());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callBack.onError(new Error(error.getMessage()));
                }
            });
        } catch (JSONException e) {
            callBack.onError(new Error("parameter parse:" + params.getContent() + " to JSONObject error"));
        }
    }

    /**
     * The agreement to accept, in the form {"code":0,"data":{"agreements":[{"name","url"}]}}.
     */
    @Target("sdk-user_getAgreements_1517197235463_2")
    public void getAgreements(Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack)) {
            return;
        }

        Agreements.get(new Response.Listener<LrAgreementResp>() {
            @Override
            public void onResponse(LrAgreementResp response) {
                try {
                    JSONObject agreement = new JSONObject().put("name", response.agreeName).put("url", response.agreeUrl);
                    // Agreements.get supplies one agreement, so it is wrapped in a single-element
                    // array to fit the documented shape.
                    JSONObject data = new JSONObject().put("agreements", new JSONArray().put(agreement));
                    // code 0 marks success. A JSONException while building the payload goes to
                    // onError instead.
                    callBack.onDone(new DoneBuilder().put("code", 0).put("data", data).build());
                } catch (JSONException e) {
                    callBack.onError(new Error(e.getMessage()));
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                callBack.onError(new Error(wacError.getErrMsg()));
            }
        });
    }

    @Target("sdk-user_getPrivacyAgreementVersion_1564715248803_1")
    public void getPrivacyAgreementVersion(Activity activity, Params params, final INeutronCallBack callBack){
        if (!checkCallBack(callBack)) {
            return;
        }

        Agreements.get(new Response.Listener<LrAgreementResp>() {
            @Override
            public void onResponse(LrAgreementResp response) {
                callBack.onDone(new DoneBuilder().put("version", response.version).build());
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                callBack.onError(new Error(wacError.getErrMsg()));
            }
        });
    }

    //endregion

    private boolean checkCallBack(INeutronCallBack callBack) {
        // Can only log on failure, since there is no callback to report to; every guard chain in
        // this class calls it first.
        if (callBack == null) {
            Log.e(TAG, "parameter callBack is null");
            return false;
        }
        return true;
    }

    /**
     * Reports a null activity through callBack, so callBack must already be known non-null.
     */
    private boolean checkActivity(Activity activity, INeutronCallBack callBack) {
        if (activity == null) {
            callBack.onError(new Error("parameter activity is null"));
            return false;
        }

        return true;
    }

    /**
     * Rejects only a null Params; empty or malformed content is caught later by each caller's JSON
     * parsing.
     */
    private boolean checkParameter(Params params, INeutronCallBack callBack) {
        if (params == null) {
            callBack.onError(new Error("parameter params is null"));
            return false;
        }
        return true;
    }

    /**
     * Status payload for login and refresh callbacks; toJs serialises its one field with Gson,
     * giving for example {"status":"cancel"}.
     */
    public class Status {
        public final String status;
        public Status(String status){
            this.status = status;
        }

        public String toJs(){
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    public class RefreshTokenError {
        public final int code;
        public final String msg;
        public RefreshTokenError(int code, String msg){
            this.code = code;
            this.msg = msg;
        }
    }

}
