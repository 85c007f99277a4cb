/*
 * Binds six named SMS-login page events to handlers through PigeonManager, each run with the
 * page's Activity, an optional payload and a promise. On a login result it swaps in the new user,
 * reports the old and new user ids to the app callback, signals SDKManager, closes the page and
 * notifies the one-shot LrLoginObserver listener; on cancel it notifies that listener as well.
 * Other events fetch or open the user agreement, close the page or report the environment.
 * register() must run on the singleton before any of these events are handled.
 */
package com.lanrovan.android.usersdksocialsecurity;

import android.app.Activity;

import com.android.volley.Response;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.usersdksocialsecurity.model.Environment;
import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;
import com.lanrovan.android.usersdksocialsecurity.model.LrAgreementResp;
import com.lanrovan.android.usersdksocialsecurity.model.pigeon.AgreementInfo;
import com.lanrovan.android.usersdksocialsecurity.network.LrAgreementResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * 登录,注册组建化方案 注册回调方法.
 */
public class PigeonRegisterManager {

    /**
     * These strings are the event keys the page sends, so they must match exactly; the
     * view-agreement key uses underscores where the others use hyphens.
     */
    private static final String SDK_USER_SMS_LOGIN_RESULT = "sdk-user-sms-login-result";
    private static final String SDK_USER_SMS_LOGIN_CANCEL = "sdk-user-sms-login-cancel";
    private static final String SDK_USER_SMS_LOGIN_AGREEMENT = "sdk-user-sms-login-agreement";
    private static final String SDK_USER_SMS_VIEW_AGREEMENT = "sdk_user_sms_view_agreement";
    private static final String SDK_USER_SMS_CLOSE_PAGE = "sdk-user-sms-close-page";
    private static final String SDK_USER_SMS_ENVIRONMENT = "sdk-user-sms-environment";
    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still produce one
     * instance.
     */
    private static PigeonRegisterManager mSelf = null;

    private PigeonRegisterManager() {
    }

    public static synchronized PigeonRegisterManager getInstance() {
        if (null == mSelf) {
            mSelf = new PigeonRegisterManager();
        }
        return mSelf;
    }

    public void register() {
        PigeonManager.getInstance().register(SDK_USER_SMS_LOGIN_RESULT, LrAccountResp.class, new PigeonListening<LrAccountResp>() {
            @Override
            public void run(Activity activity, LrAccountResp result, PigeonPromise promise) {
                if (result != null) {
                    UserManager userManager = UserManager.getInstance();
                    // The old uuid is captured before refreshUserInfo replaces the stored user, so
                    // onUserChange receives both the previous and the new id.
                    String fromUserId = userManager.getUserInfo().getUuid();

                    // The SMS flow always records the login as LoginType.NORMAL.
                    WacUserInfo userInfo = new WacUserInfo(result, LoginType.NORMAL);
                    userManager.setHasRegistered(result.hasRegistered);
                    userManager.refreshUserInfo(userInfo);

                    ILoginRegisterCallback callback = LrApplication.getCallback();
                    String toUserId = userInfo.getUuid();

                    callback.onUserChange(fromUserId, toUserId);

                    SDKManager.getInstance().onLoginSuccess();
                    // Skips finish when the page is already closing, so it is not finished twice.
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                    ILoginListener loginListener = LrLoginObserver.getInstance().getListener();
                    if(loginListener != null) {
                        loginListener.onLoginSuccess();
                        // The listener is cleared after use, so it hears at most one outcome per
                        // registration; a later login or cancel finds no listener.
                        LrLoginObserver.getInstance().setListener(null);
                    }
                }
            }
        });

        PigeonManager.getInstance().register(SDK_USER_SMS_LOGIN_CANCEL, null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object result, PigeonPromise promise) {
                ILoginListener loginListener = LrLoginObserver.getInstance().getListener();
                if(loginListener != null) {
                    loginListener.onCancel();
                    LrLoginObserver.getInstance().setListener(null);
                }
            }
        });

        PigeonManager.getInstance().register(SDK_USER_SMS_LOGIN_AGREEMENT, null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object result, final PigeonPromise promise) {

                // The agreement is fetched anew on each request, and the promise is resolved on
                // both paths.
                LrRemoteClient.getAgreement(new Response.Listener<LrAgreementResp>() {
                    @Override
                    public void onResponse(LrAgreementResp lrAgreementResp) {
                        LrAgreementResponse response = new LrAgreementResponse();
                        response.agreementName = lrAgreementResp.agreeName;
                        response.agreementUrl = lrAgreementResp.agreeUrl;

                        if (promise != null) {
                            promise.resolve(response);
                        }
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        // A network failure still resolves rather than rejects the promise; the
                        // page tells failure from success by the code and message fields being set
                        // instead of the name and url.
                        LrAgreementResponse response = new LrAgreementResponse();
                        response.code = wacError.getErrCode();
                        response.message = wacError.getMessage();

                        if (promise != null) {
                            promise.resolve(response);
                        }
                    }
                });
            }
        });

        PigeonManager.getInstance().register(SDK_USER_SMS_VIEW_AGREEMENT, AgreementInfo.class, new PigeonListening<AgreementInfo>() {
            @Override
            public void run(Activity activity, AgreementInfo result, PigeonPromise promise) {
                // Without an Activity there is nothing to launch from, so the link is only opened
                // when both the Activity and the payload are present.
                if ((activity != null) && (result != null)) {
                    JumpLink.jump(activity, result.url, null);
                }
            }
        });

        PigeonManager.getInstance().register(SDK_USER_SMS_CLOSE_PAGE, null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object result, PigeonPromise promise) {

                if (activity != null) {
                    activity.finish();
                }
            }
        });

        PigeonManager.getInstance().register(SDK_USER_SMS_ENVIRONMENT, null, new PigeonListening<Environment>() {
            @Override
            public void run(Activity activity, Environment result, PigeonPromise promise) {
                // The incoming payload is ignored; the page always receives the current
                // environment.
                promise.resolve(Environment.getEnvironment());
            }
        });
    }
}
