/*
 * Static entry point that sets the SDK up once from an Application and a VelviTroConfig, then
 * offers login, logout and market URL lookup. init copies the config into static fields, builds
 * the host config and Proton from them, starts AurumManager, registers routes, activity result
 * handling and gateways, and finally picks the server option. The static fields are state shared
 * with initHostConfig and initProton, so they must be assigned before those calls run. loginUser
 * stores a user in UserStore and notifies HostConfig2; on an SDK host, a token refresh listener
 * added in registerRoutes calls it again with the refreshed tokens.
 */
package com.velvitro.android.container;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.velvitro.android.aurum.core.AurumManager;
import com.velvitro.android.common.a.Logger;
import com.velvitro.android.container.bridge.AurumJsCaller;
import com.velvitro.android.container.bridge.AurumMiddleware;
import com.velvitro.android.container.channel.ChannelResolver;
import com.velvitro.android.container.host.HostUrls;
import com.velvitro.android.container.host.Server;
import com.velvitro.android.container.host.ServerOption;
import com.velvitro.android.container.router.MarketType;
import com.velvitro.android.container.util.LoginResultChecker;
import com.velvitro.android.gateway.core.registry.GatewayManager;
import com.velvitro.android.gateway.jsbridge.impl.JsBridgeGateway;
import com.velvitro.android.gateway.proton.ProtonGateway;
import com.velvitro.android.middleware.MiddlewareCache;
import com.velvitro.android.middleware.MiddlewareChain;
import com.velvitro.android.middleware.MiddlewareInterceptor;
import com.velvitro.android.middleware.MiddlewareLogger;
import com.velvitro.android.middleware.MiddlewareConfig;
import com.velvitro.android.middleware.MiddlewareRouter;
import com.velvitro.android.proton.Proton;
import com.velvitro.android.proton.ProtonConfig;
import com.velvitro.android.protonhost.HostConfig;
import com.velvitro.android.protonhost.HostConfig2;
import com.velvitro.android.protonhost.HostUserProvider;
import com.velvitro.android.protonrouter.ProtonRouter;
import com.velvitro.android.protonrouter.ProtonRouterCallback;
import com.velvitro.android.protonrouter.ProtonRouterHandler;
import com.velvitro.android.sdk.ebanklogin.gateway.EbankLoginCallbackGateway;
import com.velvitro.android.sdk.ebanklogin.gateway.EbankLoginGateway;
import com.velvitro.android.sfpplegacy.bridge.SFPLiveService;
import com.velvitro.android.sfpplegacy.bridge.SFPOcrService;
import com.velvitro.android.user.VelviTroUser;
import com.velvitro.android.user.UserWebSession;
import com.velvitro.android.user.UserStore;
import com.velvitro.android.user.gateway.UserInfoGateway;
import com.velvitro.android.user.gateway.UserLoginGateway;
import com.velvitro.android.user.gateway.UserLogoutGateway;
import com.velvitro.android.user.gateway.UserRegisterGateway;
import com.lanrovan.android.obravik.ObraVik;
import com.lanrovan.android.usersdksocialsecurity.IRefreshTokenListener;
import com.lanrovan.android.usersdksocialsecurity.LrRefreshTokenObserver;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;

import rx_activity_result.RxActivityResult;
import java.util.Map;

/**
 * 金融机构入口类
 */
public class VelviTro {

    private VelviTro() {
    }

    /**
     * These fields stay null or false until init assigns them, and initHostConfig and initProton
     * read them afterwards.
     */
    private static Context appContext = null;
    private static String sdkKey = null;
    private static String defaultChannel = null;
    private static boolean debugMode = false;
    /**
     * Built when the class loads, so getMarketUrl reads no state that init sets.
     */
    private static MarketUrlBuilder marketUrlBuilder = new MarketUrlBuilder();

    /**
     * 初始化点石SDK
     *
     * @param application     Application
     * @param velviTroConfig   点石SDK配置
     */
    public static void init(Application application, VelviTroConfig velviTroConfig) {
        // velviTroConfig must be non-null, because its getters are called without a check.
        sdkKey = velviTroConfig.getAppKey();
        defaultChannel = velviTroConfig.getDefaultChannel();
        debugMode = velviTroConfig.isDebugMode();
        appContext = application.getApplicationContext();
        Logger.debug = debugMode;

        // Order matters here: initHostConfig and initProton read the static fields assigned just
        // above, so calling them earlier would pass null and false values.
        initHostConfig();
        initProton();

        UserWebSession.setLoginUrl("https://static.example/bridge-demo/v4/login.html");

        // The second argument tells AurumManager whether this is an SDK host; the version literal
        // is the same one stored as hostConfig.sdkVersion.
        AurumManager.getInstance().init(appContext, HostConfig2.isSdkHost(), "5.2.9");

        //初始化全局路由
        registerRoutes(defaultChannel, debugMode);
        RxActivityResult.register(application);
        registerGateways();
        initExtras();

        // Runs last in init; debug mode selects the test server and any other case selects
        // production.
        Server.applyServerOption(debugMode ? ServerOption.TEST : ServerOption.PRODUCTION);
    }

    /**
     * Returns at once unless HostConfig2 reports an SDK host, so on other hosts none of the
     * ObraVik setup, JS caller, middleware, JsBridge gateway, login route or refresh listener
     * below is registered.
     */
    private static void registerRoutes(String defaultChannel, boolean debugMode) {
        if (!HostConfig2.isSdkHost()) {
            return;
        }
        // The debug flag picks TESTING over PRODUCTION, matching the server choice made at the end
        // of init.
        ObraVik.init("",
                defaultChannel,
                debugMode ? ObraVik.ServerOption.TESTING : ObraVik.ServerOption.PRODUCTION);


        JsCallerHandlerManager.register("aurumDawn", new AurumJsCaller());
        MiddlewareManager.get().pushFirst(new AurumMiddleware());

        // 注册一些本模块的gateway
        GatewayManager.getInstance().register(new JsBridgeGateway());

        //登录相关单独处理
        ProtonRouter.register("proton://sdk-user-velvitro/login", new ProtonRouterHandler() {
            @Override
            public void handle(Activity context, Map params, final ProtonRouterCallback callback) {
                // Serves the proton login route by running the neutron login bundle with the
                // calling Activity, then turns the bundle's outcome into a code map for the route
                // callback.
                IBundle loginBundle = BundleFactory.getInstance().create("nt://sdk-user/login");
                loginBundle.setActivity(context);
                loginBundle.setCallBack(new INeutronCallBack() {
                    // handle builds a new callback for every request, so each login gets its own
                    // map.
                    Map<String, Object> resultMap = new HashMap<>();

                    @Override
                    public void onDone(Object resultData) {
                        // Result codes: 0 when LoginResultChecker accepts the result, otherwise 2
                        // with a cancellation message; any result that fails the check is reported
                        // as the user cancelling.
                        if (LoginResultChecker.isSuccess(resultData)) {
                            resultMap.put("code", 0);
                            callback.onResult(resultMap);
                        } else {
                            resultMap.put("code", 2);
                            resultMap.put("error", "用户取消登录");
                            callback.onResult(resultMap);
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        resultMap.put("code", 1);
                        // Code 1 marks an error; if the Error has no message, getMessage returns
                        // null and the map holds a null error value.
                        resultMap.put("error", error.getMessage());
                        callback.onResult(resultMap);
                    }
                });
                NeutronManage.getInstance().execute(loginBundle);
            }
        });
    
        /*
         *  token刷新后用新的token重新登录用户
         */
        LrRefreshTokenObserver.getInstance().addListener(new IRefreshTokenListener() {
            @Override
            public void onRefreshSuccess() {
                // Reads both refreshed tokens from UserManager and applies them through loginUser,
                // which replaces the stored user and notifies HostConfig2.
                loginUser(UserManager.getInstance().getToken(), UserManager.getInstance().getRefreshToken());
            }
            
            @Override
            public void onRefreshFail() {
            }
        });
    }

    /**
     * 退出登录
     */
    public static void logout() {
        // Only UserWebSession.logout is called; no other state in this class is touched.
        UserWebSession.logout();
    }

    /**
     * 登录用户
     *
     * @param token        用户的token
     * @param refreshToken refresh token
     */
    public static void loginUser(String token, String refreshToken) {
        // setUser runs before notifyUserChanged so that anything reacting to the notice reads the
        // new tokens through the HostUserProvider, which queries UserStore.
        VelviTroUser user = VelviTroUser.obtain(token, refreshToken);
        UserStore.INSTANCE.setUser(user);
        HostConfig2.notifyUserChanged();
    }

    /**
     * 获取市场页面URL
     *
     * @param type    要获取URL的页面类型 参见 {@link MarketType}
     *                FINANCE_MALL 金融商城页面
     *                FINANCE_LOAN 贷款页面
     *                FINANCE_CARD 信用卡页面
     * @param channel 客户的渠道号
     * @return 市场页面URL字符串
     */
    public static String getMarketUrl(@MarketType int type, String channel) {
        // Delegates to MarketUrlBuilder, which uses HostUrls.BASE_URL and does not depend on init
        // having run.
        return marketUrlBuilder.build(type, channel);
    }

    private static void initHostConfig() {
        HostConfig hostConfig = new HostConfig();
        hostConfig.sdkKey = sdkKey;
        hostConfig.appContext = appContext;
        hostConfig.debugMode = debugMode;
        // On an SDK host the channel comes from SDKManager, otherwise ChannelResolver derives it
        // from sdkKey; the config's defaultChannel is not used here, only in registerRoutes.
        hostConfig.channel = HostConfig2.isSdkHost() ?
                SDKManager.getInstance().getChannel()
                : ChannelResolver.resolve(sdkKey);
        hostConfig.sdkVersion = "5.2.9";
        // Each getter queries UserStore on every call, so tokens set later by loginUser are seen
        // without rebuilding the host config.
        hostConfig.userProvider = new HostUserProvider() {
            @Override
            public String getToken() {
                return UserStore.INSTANCE.getToken();
            }

            @Override
            public boolean isLoggedIn() {
                return UserStore.INSTANCE.isLoggedIn();
            }

            @Override
            public String getRefreshToken() {
                return UserStore.INSTANCE.getRefreshToken();
            }
        };
        HostConfig2.init(hostConfig);
    }

    private static void initProton() {
        ProtonConfig config = new ProtonConfig();
        config.debug = debugMode;
        Proton.init(config);
    }


    /**
     * 注册Gateway
     */
    private static void registerGateways() {
        GatewayManager.getInstance().register(new ProtonGateway());
        GatewayManager.getInstance().register(new UserLoginGateway());
        GatewayManager.getInstance().register(new UserLogoutGateway());
        GatewayManager.getInstance().register(new UserInfoGateway());
        GatewayManager.getInstance().register(new UserRegisterGateway());
        GatewayManager.getInstance().register(new MiddlewareLogger());
        GatewayManager.getInstance().register(new MiddlewareConfig());
        GatewayManager.getInstance().register(new MiddlewareInterceptor());
        GatewayManager.getInstance().register(new MiddlewareChain());
        GatewayManager.getInstance().register(new MiddlewareCache());
        GatewayManager.getInstance().register(new MiddlewareRouter());
        GatewayManager.getInstance().register(new SFPLiveService());
        GatewayManager.getInstance().register(new SFPOcrService());
        GatewayManager.getInstance().register(new EbankLoginGateway());
        GatewayManager.getInstance().register(new EbankLoginCallbackGateway());
    }

    /**
     * 初始化完成后的额外初始化，目前为空
     */
    private static void initExtras() {
    }

    /**
     * Maps a market type to a path and formats the channel into its query. Example: type 2 with
     * channel "abc" gives HostUrls.BASE_URL followed by "/finance/loan?channel=abc". An unknown
     * type such as 7 falls back to the mall path and logs a warning. A null channel is formatted
     * as the text null, and the channel is inserted without encoding.
     */
    private static class MarketUrlBuilder {
        public String build(int type, String channel) {
            String path;
            switch (type) {
                case 1:
                    path = "/finance/mall?channel=%s";
                    break;
                case 2:
                    path = "/finance/loan?channel=%s";
                    break;
                case 3:
                    path = "/finance/card?channel=%s";
                    break;
                default:
                    path = "/finance/mall?channel=%s";
                    Logger.warn("VelviTro", "Illegal marketType found, return with FINANCE_MARKET");
                    break;
            }
            return HostUrls.BASE_URL + String.format(path, channel);
        }
    }
}
