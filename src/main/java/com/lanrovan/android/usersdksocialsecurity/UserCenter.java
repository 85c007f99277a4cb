/*
 * Static entry points of the user SDK, which launch the login and register screens, load the head
 * picture and open the password and mobile H5 pages. Every login launcher first hands its
 * ILoginListener to the LrLoginObserver singleton and then starts LrLoginActivity. Display
 * launchers put the same four extras on the intent, while loginDirect puts a login type instead.
 * Account info from getListInfoH5 is cached in the static field info, together with a global
 * IGetInfoListener. The password and mobile flows read that cache, or fetch it first, and
 * removeListInfoH5 empties it. getHeadPicFromLocal starts an async server refresh, then returns
 * the stored file or a bundled drawable.
 */
package com.lanrovan.android.usersdksocialsecurity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrLoginActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrRegisterActivity;
import com.lanrovan.android.usersdksocialsecurity.activity.LrWebViewActivity;
import com.lanrovan.android.usersdksocialsecurity.network.LrHeadUrlResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrListInfoResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrLoginResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.android.usersdksocialsecurity.utils.ListInfoResult;
import com.lanrovan.android.usersdksocialsecurity.utils.LrActivityUtils;
import com.lanrovan.android.usersdksocialsecurity.utils.LrHeadPicUtils;
import com.lanrovan.android.usersdksocialsecurity.widget.ChooseHeadPicPopupDialog;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.wacwebview.WvBaseWebFragment;
import com.lanrovan.wacwebview.WvWebViewActivity;

import java.io.File;

/**
 * @brief 用户中心
 */
public final class UserCenter {

    /**
     * Global info listener, replaced only by getListInfoH5 when mode is true and the listener is
     * non-null. It is told of each successful fetch or replay and of fetch errors, and the shown
     * code never resets it to null.
     */
    private static IGetInfoListener onGetInfoListener;
    /**
     * Cached account info, set on each successful fetch and cleared only by removeListInfoH5. When
     * it and the global listener are both non-null, getListInfoH5 replays it instead of sending a
     * request.
     */
    private static LrListInfoResponse info;

    /**
     * All members are static, so the class is never instantiated.
     */
    private UserCenter() {
    }

    /**
     * Delegates to a static style switch on LrLoginActivity; setStyleDefault below reverts it.
     */
    public static void setStyleStock() {
        LrLoginActivity.setStyleStock();
    }

    //用户SDK全局样式恢复默认
    public static void setStyleDefault() {
        LrLoginActivity.setStyleDefault();
    }

    public static Intent getLoginIntent(Activity activity) {
        // Defaults are an empty default account, the account field editable, and the register and
        // third-party options shown.
        return getLoginIntent(activity, "", true, true, true);
    }

    /**
     * Only builds the intent and registers no listener, so pass it to startLogin(Activity, Intent,
     * ILoginListener) for a callback to exist.
     */
    public static Intent getLoginIntent(Activity activity, String defAccountName, boolean canDefAccEdit,
            boolean isShowRegister, boolean isShowThird) {
        Intent intent = new Intent(activity, LrLoginActivity.class);
        intent.putExtra("extra-key-def-accounts", defAccountName);
        intent.putExtra("extra-key-is-def-can-edit", canDefAccEdit);
        intent.putExtra("extra-key-is-show-register", isShowRegister);
        intent.putExtra("extra-key-is-show-third", isShowThird);

        return intent;
    }

    /**
     * The listener is registered before the activity starts, so it is already in place whenever
     * the login screen reports back.
     */
    public static void startLogin(Activity activity, Intent intent, ILoginListener listener) {
        //注册登陆完成回调
        LrLoginObserver.getInstance().setListener(listener);
        activity.startActivity(intent);
    }

    /**
     * Targets the React Native screen "sms-login" in its module rather than LrLoginActivity, and
     * registers no listener. SINGLE_TOP with CLEAR_TOP reuses an existing instance and drops the
     * activities above it.
     */
    public static Intent fetchLoginIntent(Context context) {
        String module = "@wac/sdk-sdk-user-social-security";
        String component = "sms-login";
        Intent forward = WacReactActivity.create(context, module, component);
        forward.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        forward.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return forward;
    }

    public static void startLogin(ILoginListener listener) {
        startLogin(listener, "", true, true, true);
    }


    /**
     * With singleTask true the launch is skipped when the login screen is already on top.
     */
    public static void startLogin(ILoginListener listener, boolean singleTask) {
        startLogin(listener, "", true, true, true, singleTask);
    }

    public static void startLogin(ILoginListener listener, String defAccountName, boolean canDefAccEdit,
            boolean isShowRegister, boolean isShowThird) {
        startLogin(listener, defAccountName, canDefAccEdit,
                isShowRegister, isShowThird, false);
    }

    /**
     * Context-free launcher: it starts from the application context, so the caller needs no
     * Activity.
     */
    public static void startLogin(ILoginListener listener, String defAccountName, boolean canDefAccEdit,
            boolean isShowRegister, boolean isShowThird, boolean singleTask) {
        Context activityContext = SDKManager.getInstance().getContext();
        String actName = LrActivityUtils.getTopActivityName(activityContext);
        // The early return happens before the observer is updated, so when the login screen is
        // already on top the new listener is dropped and the earlier one stays registered.
        if (singleTask && TextUtils.equals(".activity.LrLoginActivity", actName)) return;

        //注册登陆完成回调
        LrLoginObserver.getInstance().setListener(listener);

        //启动Acivity
        Intent intent = new Intent(LrApplication.getContext(), LrLoginActivity.class);
        intent.putExtra("extra-key-def-accounts", defAccountName);
        intent.putExtra("extra-key-is-def-can-edit", canDefAccEdit);
        intent.putExtra("extra-key-is-show-register", isShowRegister);
        intent.putExtra("extra-key-is-show-third", isShowThird);
        // NEW_TASK is required because startActivity is called on the application context, not on
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LrApplication.getContext().startActivity(intent);
    }

    public static void startLogin(Activity activity, ILoginListener listener) {
        startLogin(activity, listener, "", true, true, true);
    }

    /**
     * Activity-based variant; it needs no task flag because it launches from the given activity.
     */
    public static void startLogin(Activity activity, ILoginListener listener, String defAccountName, boolean canDefAccEdit,
            boolean isShowRegister, boolean isShowThird) {
        //注册登陆完成回调
        LrLoginObserver.getInstance().setListener(listener);

        //启动Acivity
        Intent intent = new Intent(activity, LrLoginActivity.class);
        intent.putExtra("extra-key-def-accounts", defAccountName);
        intent.putExtra("extra-key-is-def-can-edit", canDefAccEdit);
        intent.putExtra("extra-key-is-show-register", isShowRegister);
        intent.putExtra("extra-key-is-show-third", isShowThird);
        activity.startActivity(intent);
    }

    public static void startLogin(Activity activity, int requestCode, ILoginListener listener) {
        startLogin(activity, requestCode, listener, "", true, true, true);
    }

    /**
     * Uses startActivityForResult, so the caller also gets onActivityResult with requestCode in
     * addition to the observer callback.
     */
    public static void startLogin(Activity activity, int requestCode, ILoginListener listener, String defAccountName, boolean canDefAccEdit,
            boolean isShowRegister, boolean isShowThird) {
        //注册登陆完成回调
        LrLoginObserver.getInstance().setListener(listener);

        //启动Acivity
        Intent intent = new Intent(activity, LrLoginActivity.class);
        intent.putExtra("extra-key-def-accounts", defAccountName);
        intent.putExtra("extra-key-is-def-can-edit", canDefAccEdit);
        intent.putExtra("extra-key-is-show-register", isShowRegister);
        intent.putExtra("extra-key-is-show-third", isShowThird);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startLogin(Fragment fragment, ILoginListener listener) {
        startLogin(fragment, listener, "", true, true, true);
    }

    public static void startLogin(Fragment fragment, ILoginListener listener, String defAccountName, boolean canDefAccEdit,
            boolean isShowRegister, boolean isShowThird) {
        //注册登陆完成回调
        LrLoginObserver.getInstance().setListener(listener);
        // A detached fragment returns null here, so the application context is used only to build
        // the intent's component.
        Context context = fragment.getActivity();
        if (context == null) context = LrApplication.getContext();

        //启动Acivity
        Intent intent = new Intent(context, LrLoginActivity.class);
        intent.putExtra("extra-key-def-accounts", defAccountName);
        intent.putExtra("extra-key-is-def-can-edit", canDefAccEdit);
        intent.putExtra("extra-key-is-show-register", isShowRegister);
        intent.putExtra("extra-key-is-show-third", isShowThird);
        // Launching through the fragment keeps the call tied to that fragment rather than its host
        // activity.
        fragment.startActivity(intent);
    }

    public static void startLogin(Fragment fragment, int requestCode, ILoginListener listener) {
        startLogin(fragment, requestCode, listener, "", true, true, true);
    }

    public static void startLogin(Fragment fragment, int requestCode, ILoginListener listener, String defAccountName, boolean canDefAccEdit,
            boolean isShowRegister, boolean isShowThird) {
        //注册登陆完成回调
        LrLoginObserver.getInstance().setListener(listener);
        Context context = fragment.getActivity();
        if (context == null) context = LrApplication.getContext();

        //启动Acivity
        Intent intent = new Intent(context, LrLoginActivity.class);
        intent.putExtra("extra-key-def-accounts", defAccountName);
        intent.putExtra("extra-key-is-def-can-edit", canDefAccEdit);
        intent.putExtra("extra-key-is-show-register", isShowRegister);
        intent.putExtra("extra-key-is-show-third", isShowThird);
        // The result is delivered to the fragment's onActivityResult with requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 同步方式登陆
     *
     * @param uuid 设备UUID
     * @param user 用户名（手机号、邮箱）
     * @param pwd  登录密码
     * @return 登录请求反馈
     */
    public static LrLoginResponse loginSync(String uuid, String user, String pwd) {
        // Three outcomes. Already logged in (non-empty token) gives a fresh response with default
        // fields. Both user and pwd non-empty gives the remote synchronous login result. Otherwise
        // a response with code -1 is returned. For example, user "a" with an empty pwd returns
        // code -1 and makes no request.
        LrLoginResponse response;
        UserManager userMgr = UserManager.getInstance();
        // The uuid is stored on the shared user info in every branch, even when no request is
        // made.
        userMgr.getUserInfo().mUuid = uuid;
        if (userMgr.isLogin()) {
            response = new LrLoginResponse();
        } else if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            // The user name is recorded before the request, so it stays set even if that login
            // fails.
            userMgr.getUserInfo().setUserName(user);
            response = LrRemoteClient.loginSync(uuid, user, pwd);
        } else {
            response = new LrLoginResponse();
            response.code = -1;
        }
        return response;
    }

    /**
     * 其他方式登陆
     *
     * @param type     登陆类型
     * @param listener 登陆回调
     */
    public static void loginDirect(LoginType type, ILoginListener listener) {
        //注册登陆完成回调
        LrLoginObserver.getInstance().setListener(listener);
        // Sends only the login type value under "extra_login_type" instead of the four display
        // extras. It uses the application context, hence NEW_TASK.
        Context context = LrApplication.getContext();
        Intent intent = new Intent(context, LrLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_login_type", type.getValue());
        context.startActivity(intent);
    }

    public static void loginDirect(Activity activity, LoginType type, ILoginListener listener) {
        LrLoginObserver.getInstance().setListener(listener);
        Intent intent = new Intent(activity, LrLoginActivity.class);
        intent.putExtra("extra_login_type", type.getValue());
        activity.startActivity(intent);
    }

    /**
     * Same as the activity variant, but the result also arrives in onActivityResult with
     * requestCode.
     */
    public static void loginDirect(Activity activity, LoginType type, int requestCode, ILoginListener listener) {
        LrLoginObserver.getInstance().setListener(listener);
        Intent intent = new Intent(activity, LrLoginActivity.class);
        intent.putExtra("extra_login_type", type.getValue());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开注册界面
     *
     * @param activity 父Activity
     */
    public static void startRegister(Activity activity) {
        // Starts registration with no extras.
        final Intent intent = new Intent(activity, LrRegisterActivity.class);
        activity.startActivity(intent);
    }

    public static void startRegister(Activity activity, int requestCode) {
        final Intent intent = new Intent(activity, LrRegisterActivity.class);
        // This variant explicitly marks the register screen as not opened from login.
        intent.putExtra("extra-key-is-from-login", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开设置头像界面
     *
     * @param activity 当前界面
     */
    public static void startSetHead(Activity activity) {
        ChooseHeadPicPopupDialog.show(activity);
    }

    /**
     * 获取本地头像图片
     *
     * @return Bitmap图片对象或null
     */
    public static Bitmap getHeadPicFromLocal() {
        Bitmap rs;
        // Both branches pick the same drawable, so the platform value does not change the result.
        switch (SDKManager.getInstance().getPlatform()) {
            case 2:
                rs = getHeadPicFromLocal(R.drawable.lr_head_pic_lanrovan);
                break;
            default:
                rs = getHeadPicFromLocal(R.drawable.lr_head_pic_lanrovan);
                break;
        }
        return rs;
    }

    /**
     * 获取本地头像图片
     *
     * @param defPicID 默认图片本地Id
     * @return Bitmap图片对象
     */
    public static Bitmap getHeadPicFromLocal(int defPicID) {
        // The refresh is asynchronous, so this call returns the file as it is now, and a newly
        // downloaded picture shows only on a later call.
        refreshHeadPicFromNet();
        Bitmap resultBitmap;
        final File headPicFile = LrHeadPicUtils.getHeadPicFile();
        // An existing file wins; otherwise the default drawable resource is decoded.
        if (headPicFile.exists()) {
            resultBitmap = MultimediaRepository.getInstance().getBitmap(headPicFile.getAbsolutePath());
        } else {
            resultBitmap = BitmapFactory.decodeResource(LrApplication.getContext().getResources(), defPicID);
        }
        return resultBitmap;
    }

    /**
     * 刷新本地头像为服务器头像
     */
    public static void refreshHeadPicFromNet() {
        // On a non-empty url it appends "?imageMogr2/format/jpg" and downloads only when the file
        // is missing, no url is stored, or the stored url differs. For example, url "u" becomes
        // "u?imageMogr2/format/jpg", and if the stored url matches and the file exists, nothing is
        // fetched. Errors are ignored, so the local picture stays as it is.
        LrRemoteClient.getHeadPicUrl(new Response.Listener<LrHeadUrlResponse>() {
            @Override
            public void onResponse(LrHeadUrlResponse response) {
                if (!TextUtils.isEmpty(response.url)) {
                    String oldUrl = LrHeadPicUtils.getHeadPicUrl(LrApplication.getContext());
                    String newUrl = response.url + "?imageMogr2/format/jpg";
                    if (!LrHeadPicUtils.getHeadPicFile().exists() || TextUtils.isEmpty(oldUrl) || !oldUrl.equals(newUrl)) {
                        LrRemoteClient.getHradPicFromUrl(LrApplication.getContext(), newUrl);
                    }
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                //ignore
            }
        });
    }

    /**
     * 获取Info关键信息
     */
    public static void getListInfoH5(final Activity activity, final IGetInfoListener onGetInfoListener) {
        // Mode true makes the given listener the global one.
        getListInfoH5(activity, onGetInfoListener, true);
    }

    /**
     * @param onGetInfoListener 请求回调监听
     * @param mode              为true时将此监听设为全局监听
     */
    public static void getListInfoH5(final Activity activity, final IGetInfoListener onGetInfoListener, final boolean mode) {
        // A null listener never replaces the global one, and mode false leaves it untouched and
        // only serves this call.
        if (onGetInfoListener != null && mode) {
            UserCenter.onGetInfoListener = onGetInfoListener;
        }
        // When the host reports no login, nothing happens and no callback fires at all.
        if (SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            Response.Listener<LrListInfoResponse> listener = new Response.Listener<LrListInfoResponse>() {
                @Override
                public void onResponse(LrListInfoResponse response) {
                    info = response;
                    // The mobile counts as bound only when activateSMS is true and mobNum is
                    // non-empty.
                    UserManager.getInstance().getUserInfo().setMobNumBound(info.activateSMS && !TextUtils.isEmpty(info.mobNum));
                    UserManager.getInstance().getUserInfo().setMobNum(info.mobNum);
                    // The global listener is notified first. In mode true it is the passed
                    // listener, so that listener hears once.
                    if (UserCenter.onGetInfoListener != null) {
                        UserCenter.onGetInfoListener.onSuccess(new ListInfoResult(info));
                    }

                    // In mode false the per-call listener is notified as well, after the global
                    // one.
                    if (!mode && onGetInfoListener != null)
                        onGetInfoListener.onSuccess(new ListInfoResult(info));


                }
            };
            // Replaying from the cache is synchronous and needs a global listener. With no global
            // listener, a fresh request is sent even when info is cached.
            if (info != null && UserCenter.onGetInfoListener != null) {
                listener.onResponse(info);
            } else {
                LrRemoteClient.getListInfoH5(listener, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // Errors are reported only when activity is non-null, and only to the
                        // global listener; a mode-false per-call listener gets no onError.
                        if (activity != null) {
                            if (UserCenter.onGetInfoListener != null) {
                                UserCenter.onGetInfoListener.onError(error);
                            }
                            String errorMsg = error.getMessage();
                            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                            // On this exact message the login screen opens with a null listener,
                            // which replaces any registered login listener.
                            if ("登录已过期, 请重新登录".equals(errorMsg)) {
                                startLogin(activity, null);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The next getListInfoH5 or password/mobile flow then fetches fresh info; the global listener
     * is kept.
     */
    public static void removeListInfoH5() {
        info = null;
    }

    public static void startSetOrChangePassword(final Activity activity) {
        if (!SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            Toast.makeText(activity, "您还未登录", Toast.LENGTH_SHORT).show();
        } else {
            IGetInfoListener listInfoH5Listener = new IGetInfoListener() {

                @Override
                public void onSuccess(ListInfoResult result) {
                    // The password state chooses between the change and set pages on the main
                    // site, and the page opens in LrWebViewActivity with the dialog loading style.
                    String urlMethod;
                    if (result.getPasswordState()) {
                        urlMethod = "/change_pwd_h5?need_zinfo=1&lanrovanClientNav=0";
                    } else {
                        urlMethod = "/set_pwd_h5?need_zinfo=1&lanrovanClientNav=0";
                    }
                    Intent intent = new Intent(activity, LrWebViewActivity.class);
                    intent.putExtra("from_url", LrConfig.getMainSite() + urlMethod);
                    intent.putExtra(WvWebViewActivity.LOAD_STYLE, WvBaseWebFragment.LOADING_STYLE_DIALOG_NOT_FULL);
                    activity.startActivity(intent);
                }

                @Override
                public void onError(WacError error) {

                }
            };

            // Mode false is used so this one-shot listener does not become the global one. Because
            // onError is empty, a failed fetch opens no page.
            if (info == null) {
                getListInfoH5(activity, listInfoH5Listener, false);
            } else {
                listInfoH5Listener.onSuccess(new ListInfoResult(info));
            }

        }
    }

    public static void startSetOrChangeMobile(final Activity activity) {
        if (!SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            Toast.makeText(activity, "您还未登录", Toast.LENGTH_SHORT).show();
        } else {
            IGetInfoListener listInfoH5Listener = new IGetInfoListener() {

                @Override
                public void onSuccess(ListInfoResult result) {
                    // The bind-phone state chooses between the change and bind mobile pages, and
                    // they open the same way as the password pages.
                    String urlMethod;
                    if (result.getBindPhoneState()) {
                        urlMethod = "/change_mob_h5?need_zinfo=1&lanrovanClientNav=0";
                    } else {
                        urlMethod = "/bind_mob_h5?need_zinfo=1&lanrovanClientNav=0";
                    }
                    Intent intent = new Intent(activity, LrWebViewActivity.class);
                    intent.putExtra("from_url", LrConfig.getMainSite() + urlMethod);
                    intent.putExtra(WvWebViewActivity.LOAD_STYLE, WvBaseWebFragment.LOADING_STYLE_DIALOG_NOT_FULL);
                    activity.startActivity(intent);
                }

                @Override
                public void onError(WacError error) {

                }
            };
            // Uses the cache when present; otherwise fetches with mode false, as in the password
            // flow.
            if (info == null) {
                getListInfoH5(activity, listInfoH5Listener, false);
            } else {
                listInfoH5Listener.onSuccess(new ListInfoResult(info));
            }
        }
    }
}
