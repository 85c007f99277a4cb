/*
 * Static entry points for the account service. Each method builds a form-parameter map and wraps
 * it, with a relative path and the class that parses the reply, in an LrRequest, or builds an
 * image request instead. It then hands the request to the shared default Volley queue through
 * https. Asynchronous methods report only through the listeners they are given. The two Sync
 * methods block on a WacRequestFuture, write the outcome into UserManager and return an
 * LrLoginResponse whose code becomes -1 only when the wait throws.
 */
package com.lanrovan.android.usersdksocialsecurity.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.usersdksocialsecurity.LoginType;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.LrConfig;
import com.lanrovan.android.usersdksocialsecurity.LrRefreshTokenObserver;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.WacUserInfo;
import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrAgreementResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrChangeNicknameResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrLoginResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrRefreshTokenResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;
import com.lanrovan.android.usersdksocialsecurity.model.LrSMSLoginResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrVerifyCodeResp;
import com.lanrovan.android.usersdksocialsecurity.utils.LrHeadPicUtils;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequestFuture;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class LrRemoteClient {

    /**
     * Log tag used when a synchronous wait fails.
     */
    private static final String TAG = LrRemoteClient.class.getSimpleName();

    /**
     * Every call funnels through here. The request only goes onto the queue, so the method returns
     * at once and the listeners fire when the reply arrives.
     */
    private static void https(Request request) {
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    /**
     * isResetPwd picks between the reset-password and registration paths, and only the mobile
     * number is sent.
     */
    public static void sendVerCode(boolean isResetPwd, String mobile,
                                   Response.Listener<LrResponse> listener,
                                   WacErrorListener wacErrorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mob", mobile);
        String url = isResetPwd ? "/resetPwdByMob_api/sendVerCode" : "/register_api/sendVerCode";
        LrRequest<LrResponse> request = new LrRequest<LrResponse>(url, params,
                listener, wacErrorListener, LrResponse.class);
        https(request);

    }

    public static void getVerCodeCube(boolean isResetPwd, String tips, String mobile, String verCode,
                                      Response.Listener<LrResponse> listener, WacErrorListener wacErrorListener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("mob", mobile);
        // tips and the image code are added only when non-empty, so a first call without them
        // sends just the mobile number. In reset mode this posts to the same path as sendVerCode,
        // but with these extra fields.
        if (!TextUtils.isEmpty(tips)) {
            params.put("tips", tips);
        }
        if (!TextUtils.isEmpty(verCode)) {
            params.put("imgVerCode", verCode);
        }

        String url = isResetPwd ? "/resetPwdByMob_api/sendVerCode" : "/register_api/getVerCodeCube";
        LrRequest<LrResponse> request = new LrRequest<LrResponse>(url, params,
                listener, wacErrorListener, LrResponse.class);
        https(request);
    }

    /**
     * Checks an SMS code for a mobile number on the reset or registration path, with the reply
     * parsed as LrVerifyCodeResp.
     */
    public static void verifyCode(boolean isResetPwd, String mobile, String verCode, Response.Listener<LrVerifyCodeResp> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mob", mobile);
        params.put("verCode", verCode);
        String url = isResetPwd ? "/resetPwdByMob_api/verifyCode" : "/register_api/verifyCode";
        LrRequest<LrVerifyCodeResp> request = new LrRequest<>(url,
                params, listener, wacErrorListener, LrVerifyCodeResp.class);
        https(request);
    }

    /**
     * Unlike getVerCodeCube, tips is always put into the map here. The reply is parsed as a login
     * response, so registration yields login data.
     */
    public static void register(String tips, String pwd, String mobile, Response.Listener<LrLoginResp> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tips", tips);
        params.put("password", pwd);
        params.put("mob", mobile);
        LrRequest<LrLoginResp> request = new LrRequest<>("/register_api/result",
                params, listener, wacErrorListener, LrLoginResp.class);
        https(request);
    }

    /**
     * Sends the same three keys as register but to the reset path, and the reply is parsed only as
     * the base response.
     */
    public static void resetPwd(String tips, String pwd, String mobile, Response.Listener<LrResponse> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tips", tips);
        params.put("password", pwd);
        params.put("mob", mobile);
        String url = "/resetPwdByMob_api/uptPwd";
        LrRequest<LrResponse> request = new LrRequest<>(url,
                params, listener, wacErrorListener, LrResponse.class);
        https(request);
    }

    /**
     * Delegates with null tips and code, so neither key is sent.
     */
    public static void login(String user, String pwd, Response.Listener<LrLoginResp> listener, WacErrorListener wacErrorListener) {
        login(user, pwd, null, null, listener, wacErrorListener);
    }

    public static void login(String user, String pwd, String tips, String valCode, Response.Listener<LrLoginResp> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("username", user);
        params.put("password", pwd);
        // valCode is sent only together with tips, and a null code becomes an empty string so the
        // key is still present. When tips is empty, any valCode passed in is ignored.
        if (!TextUtils.isEmpty(tips)) {
            params.put("tips", tips);
            params.put("valCode", valCode == null ? "" : valCode);
        }
        String url = "/login_api/all";
        LrRequest<LrLoginResp> request = new LrRequest<>(url,
                params, listener, wacErrorListener, LrLoginResp.class);
        https(request);
    }

    /**
     * 登录接口的同步请求，登录错误时返回错误信息。
     */
    public static LrLoginResponse loginSync(String uid, String user, String pwd) {
        // uid is not sent to the server; it only picks which account from the reply is stored.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", user);
        params.put("password", pwd);
        // The future is passed as both listener and error listener, so get either returns the
        // parsed reply or throws. get blocks the calling thread until the request completes.
        WacRequestFuture<LrLoginResp> future = WacRequestFuture.newFuture();
        String url = "/login_api/all";
        LrRequest<LrLoginResp> request = new LrRequest<>(url,
                params, future, future, LrLoginResp.class);
        https(request);
        LrLoginResponse rsp = new LrLoginResponse();
        try {
            LrLoginResp resp = future.get();
            // The account matching uid becomes the current user info, marked as a normal login.
            LrAccountResp accResp = resp.findAccountByUid(uid);
            UserManager.getInstance().refreshUserInfo(new WacUserInfo(accResp, LoginType.NORMAL));
        } catch (InterruptedException | ExecutionException e) {
            Log.info(TAG, e.getMessage(), e);
            // Only a failed wait changes rsp. For example, an interrupted get returns code -1 with
            // the service-error text, while any completed reply leaves code 0 and an empty msg.
            rsp.code = -1;
            rsp.msg = LrApplication.getString(R.string.lr_service_error);
        }
        return rsp;
    }


    /**
     * 同步刷新token
     */
    public static LrLoginResponse refreshTokenSync() {
        HashMap<String, String> params = new HashMap<>();
        // Sends the refresh token currently stored in UserManager.
        params.put("refreshToken", UserManager.getInstance().getRefreshToken());
        WacRequestFuture<LrRefreshTokenResp> future = WacRequestFuture.newFuture();
        String url = "/refresh_token";
        LrRequest<LrRefreshTokenResp> request = new LrRequest<LrRefreshTokenResp>(url, params, future, future, LrRefreshTokenResp.class);
        https(request);
        LrLoginResponse rsp = new LrLoginResponse();
        try {
            LrRefreshTokenResp resp = future.get();
            // The new token and its expiry time are both taken from the same reply, and only after
            // get has returned.
            UserManager.getInstance().setToken(resp);
            UserManager.getInstance().setTokenExpireTime(resp);
        } catch (InterruptedException | ExecutionException e) {
            Log.info(TAG, e.getMessage(), e);
            rsp.code = -1;
            rsp.msg = LrApplication.getString(R.string.lr_service_error);
            // On failure this also notifies the refresh-token observer, which loginSync does not
            // do.
            LrRefreshTokenObserver.getInstance().onRefreshFail();
        }
        return rsp;

    }

    /**
     * Builds the same request as refreshTokenSync, but nothing here updates UserManager; storing
     * the new token is left to the listener.
     */
    public static void refreshTokenAsync(Response.Listener<LrRefreshTokenResp> listener, WacErrorListener errorListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("refreshToken", UserManager.getInstance().getRefreshToken());
        String url = "/refresh_token";
        LrRequest<LrRefreshTokenResp> request = new LrRequest<LrRefreshTokenResp>(url,
                params, listener, errorListener, LrRefreshTokenResp.class);
        https(request);
    }

    public static void getAgreement(Response.Listener<LrAgreementResp> listener, WacErrorListener wacErrorListener) {
        String url = "/register/agreement";
        LrRequest<LrAgreementResp> request = new LrRequest<LrAgreementResp>(url,
                null, listener, wacErrorListener, LrAgreementResp.class);
        https(request);
    }

    /**
     * 使用外部平台进行登录
     */
    public static void thirdLogin(String user, int sourceSystem, Response.Listener<LrLoginResp> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("sourceAccount", user);
        // The platform id is sent as its decimal string, so 3 becomes "3". This overload sends no
        // platform tokens, while the longer thirdLogin also adds them.
        params.put("sourceSystem", String.valueOf(sourceSystem));
        LrRequest<LrLoginResp> request = new LrRequest<>("/login_api/thirdParty",
                params, listener, wacErrorListener, LrLoginResp.class);
        https(request);
    }

    /**
     * Sends tips and a token to the uid login path, and the reply is parsed like the other logins.
     */
    public static void loginByChooseAccount(String tips, String token, Response.Listener<LrLoginResp> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("tips", tips);
        params.put("token", token);
        LrRequest<LrLoginResp> request = new LrRequest<>("/login_api/uid",
                params, listener, wacErrorListener, LrLoginResp.class);
        https(request);
    }

    public static void findPwdByEmail(String email, Response.Listener<LrResponse> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the mail address is sent, and the reply is checked as the base response.
        params.put("mail", email);
        String url = "/resetPwdByMail_api/sendMail";
        LrRequest<LrResponse> request = new LrRequest<>(url,
                params, listener, wacErrorListener, LrResponse.class);
        https(request);
    }

    /**
     * 上传头像
     */
    private static final String HEAD_PIC_UP_LOAD_URL = "/avatar/upload";

    public static void upLoadHeadPic(File file, Response.Listener<JSONObject> listener, WacErrorListener wacErrorListener) {

        // The file goes through LrImagePostRequest, and the reply reaches the listener as raw JSON
        // rather than a parsed response class.
        LrImagePostRequest lrImagePostRequest = new LrImagePostRequest(HEAD_PIC_UP_LOAD_URL, file, listener, wacErrorListener);

        https(lrImagePostRequest);
    }

    public static void getHeadPicUrl(Response.Listener<LrHeadUrlResponse> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = null;
        // No parameters are sent; LrHeadUrlResponse treats errorCode 0 as success and reads the
        // avatar URL.
        String url = "/avatar/path";
        LrRequest<LrHeadUrlResponse> request = new LrRequest<>(url, params, listener, wacErrorListener, LrHeadUrlResponse.class);
        https(request);
    }

    public static void getHradPicFromUrl(final Context context, final String url) {

        // The avatar URL is absolute and goes straight to Volley's ImageRequest; the 0, 0 size
        // arguments mean the bitmap is not scaled down, and RGB_565 keeps no alpha.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // The bitmap is written to the head-pic file before that path is invalidated in
                // the multimedia cache, so the next read loads the new image; the URL is saved for
                // this context too.
                LrHeadPicUtils.saveBitmap(response, LrHeadPicUtils.getHeadPicFile());
                LrHeadPicUtils.saveHeadPicUrl(context,url);
                MultimediaRepository.getInstance().invalidate(LrHeadPicUtils.getHeadPicFile().getAbsolutePath());

                // The head-pic listener is optional and, when set, receives the in-memory bitmap
                // rather than the file.
                if(UserManager.getInstance().getHeadPicListener()!=null){
                    UserManager.getInstance().getHeadPicListener().onHeadPicChange(response);
                }
            }
        }, 0, 0,Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        https(request);
    }

    public static void getImageCodes(String token, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        // This builds an absolute URL from the host's captcha address instead of the relative paths
        // used elsewhere. Math.floor gives a double, so the query looks like "new?37.0&token=abc"
        // and usually differs between calls.
        ImageRequest request = new ImageRequest(LrConfig.captchaUrl + Math.floor(Math.random() * 100) + "&token=" +
                token, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, errorListener);
        https(request);
    }

    public static void getListInfoH5(Response.Listener<LrListInfoResponse> listener, WacErrorListener wacErrorListener) {
        Map<String, String> params = null;
        String url = "/list_info_h5";
        // Sends no parameters; LrListInfoResponse copies the user fields only when the reply
        // succeeds.
        LrRequest<LrListInfoResponse> request = new LrRequest<>(url, params, listener, wacErrorListener, LrListInfoResponse.class);
        https(request);
    }

    /**
     * Uses the same path and keys as the shorter thirdLogin, plus the platform's own token and
     * refresh token.
     */
    public static void thirdLogin(String account, String token, String refreshToken, int source, Response.Listener<LrLoginResp> listener, WacErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("sourceAccount", account);
        params.put("sourceSystem", String.valueOf(source));
        params.put("sourceToken", token);
        params.put("sourceRefreshToken", refreshToken);
        LrRequest<LrLoginResp> request = new LrRequest<>("/login_api/thirdParty",
                params, listener, errorListener, LrLoginResp.class);
        https(request);
    }

    public static void changeNickname(String nickName, final Response.Listener<LrChangeNicknameResp> listener, final WacErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // The form key is lowercase nickname, while LrListInfoResponse reads nickName from the
        // reply.
        params.put("nickname", nickName);
        LrRequest<LrChangeNicknameResp> request = new LrRequest<>("/list_info_h5/saveOrUpdateNickname",
                params, listener, errorListener, LrChangeNicknameResp.class);
        https(request);

    }

    public static void getSMSVercode(String mobile, String valCode, String token, Response.Listener<LrVerifyCodeResp> listener, WacErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("mob", mobile);
        params.put("imgVerCode", valCode);
        // The token argument is sent under the tips key.
        params.put("tips", token);
        LrRequest<LrVerifyCodeResp> request = new LrRequest<>("/login_api/sms/send",
                params, listener, errorListener, LrVerifyCodeResp.class);
        // This is the only request built here that is flagged with setSMSCode(true).
        request.setSMSCode(true);
        https(request);

    }

    public static void loginWithSMS(String mobile, String verCode, boolean needSelect, Response.Listener<LrSMSLoginResp> listener, WacErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("mob", mobile);
        params.put("verCode", verCode);
        // needSelect is sent only when true; false leaves the key out rather than sending "false".
        if (needSelect) {
            params.put("needSelect", "true");
        }
        LrRequest<LrSMSLoginResp> request = new LrRequest<>("/login_api/sms/login",
                params, listener, errorListener, LrSMSLoginResp.class);
        https(request);

    }

    public static void checkRong360(String idNumber, String token, Response.Listener<LrSMSLoginResp> listener, WacErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        // Sends the ID number with the token as tips to the SMS account-check path, and the reply
        // uses the SMS login response type.
        params.put("idNo", idNumber);
        params.put("tips", token);
        LrRequest<LrSMSLoginResp> request = new LrRequest<>("/login_api/sms/account/check",
                params, listener, errorListener, LrSMSLoginResp.class);
        https(request);

    }

    /**
     * 获取绑定手机号的验证码
     */
    public static void getSMSVercodeForBindMobileNumber(String mobile, String token, Response.Listener<LrResponse> listener, WacErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("mob", mobile);
        // Here the token goes under its own token key, not under tips as in the SMS login calls.
        params.put("token", token);
        LrRequest<LrResponse> request = new LrRequest<>("/bind_mob/sendVerCode",
                params, listener, errorListener, LrResponse.class);
        https(request);
    }

    /**
     * 根据验证码 绑定手机号
     */
    public static void bindMobileNumberWithVercode(String mobile, String vercode, String token, Response.Listener<LrResponse> listener, WacErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("mob", mobile);
        // Pairs the SMS code with the same mob and token keys used by
        // getSMSVercodeForBindMobileNumber, and the reply is parsed only as the base response.
        params.put("verCode", vercode);
        params.put("token", token);
        LrRequest<LrResponse> request = new LrRequest<>("/bind_mob/bind",
                params, listener, errorListener, LrResponse.class);
        https(request);
    }
}
