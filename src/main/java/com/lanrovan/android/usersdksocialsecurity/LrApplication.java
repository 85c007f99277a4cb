/*
 * Holds the SDK's process-wide static state: the wrapped login/register callback, the third-party
 * login callback, two base URLs and a single reusable toast. setCallback installs the callback and
 * registers three routes with UrlDistributor. The get route returns the refresh-token observable;
 * the two jump routes open the login screen or start a re-login. It then registers with
 * PigeonRegisterManager. Every context here comes from SDKManager's instance.
 */
package com.lanrovan.android.usersdksocialsecurity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ObservableResultData;
import com.lanrovan.lib.link.result.ResultData;

/**
 * Description : SDK管理
 * <p>
 */
public final class LrApplication {

    private static final String JUMP_SCHEME = "lanrovan";
    private static final String SCHEME_SEPARATOR = "://";

    public static final String JUMP_LOGIN = JUMP_SCHEME + SCHEME_SEPARATOR + "login";

    private static final String REFRESH_HOST = "refreshToken";
    private static final String LOGIN_HOST = "login";
    private static final String RE_LOGIN_HOST = "re-login";

    private static final String GET_SCHEME = "get";
    /**
     * Built the same way as JUMP_LOGIN but under the get scheme, matching the refresh route
     * registered in setCallback.
     */
    public static final String GET_REFRESH_TOKEN_TASK = GET_SCHEME + SCHEME_SEPARATOR + REFRESH_HOST;

    private static Toast sTOAST;
    /**
     * Created once in the static block and never replaced; setCallback only retargets it, so
     * getCallback returns the same wrapper before and after.
     */
    private static final LrCallbackWrap sCallback;
    private static IThirdLoginCallback sThirdLoginCallback;

    private static String BASE_URL = "https://user.sample-finance.example";
    private static String LANROVAN_URL = "https://www.sample-finance.example";

    static {
        sCallback = new LrCallbackWrap();
    }

    // 针对支持第三方登录的组件暂时采用配置开关实现
    public static void setCallback(ILoginRegisterCallback pCallback) {
        // Defaults to supporting third-party login.
        setCallback(pCallback, true);
    }

    /**
     * Each call retargets the wrapper and calls register again for all three routes. The re-login
     * route captures supportThirdLogin from this call.
     */
    public static void setCallback(ILoginRegisterCallback pCallback, final boolean supportThirdLogin) {
        sCallback.setTarget(pCallback);

        // 注册刷新token、登录、重新登录的路由
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                return new ObservableResultData(RefreshTokenObservable.getInstance().getObservable());
            }
        }, REFRESH_HOST, GET_SCHEME);

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                Intent intent = UserCenter.fetchLoginIntent(context);
                // The Intent is built with the routed context but started from the SDK context.
                getContext().startActivity(intent);
                return new NilResultData();
            }
        }, LOGIN_HOST, JUMP_SCHEME);

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                UserCenter.startLogin(null, "", true, true, supportThirdLogin, true);
                return new NilResultData();
            }
        }, RE_LOGIN_HOST, JUMP_SCHEME);
        PigeonRegisterManager.getInstance().register();
    }

    public static void registerThirdLoginCallback(IThirdLoginCallback pThirdLoginCallback) {
        sThirdLoginCallback = pThirdLoginCallback;
    }

    public static IThirdLoginCallback getThirdLoginCallback() {
        return sThirdLoginCallback;
    }

    public static ILoginRegisterCallback getCallback() {
        return sCallback;
    }

    public static Context getContext() {
        return SDKManager.getInstance().getContext();
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * A null or empty value is ignored, so the previous URL stays in effect. The same holds for
     * setLanrovanUrl.
     */
    public static void setBaseUrl(String pBaseUrl) {
        if (!TextUtils.isEmpty(pBaseUrl)) {
            BASE_URL = pBaseUrl;
        }
    }

    public static String getLanrovanUrl() {
        return LANROVAN_URL;
    }

    public static void setLanrovanUrl(String pLanrovanUrl) {
        if (!TextUtils.isEmpty(pLanrovanUrl)) {
            LANROVAN_URL = pLanrovanUrl;
        }
    }

    /**
     * Cancels any toast still showing before making the next, so rapid calls show only the latest
     * message; null or empty text is ignored.
     */
    public static void toast(String pStr) {
        if (!TextUtils.isEmpty(pStr)) {
            if (sTOAST != null) {
                sTOAST.cancel();
                sTOAST = null;
            }
            sTOAST = Toast.makeText(getContext(), pStr, Toast.LENGTH_SHORT);
            sTOAST.show();
        }
    }

    public static void toast(int pStrId) {
        toast(getContext().getString(pStrId));
    }

    public static String getString(int pStrId) {
        return getContext().getString(pStrId);
    }
}
