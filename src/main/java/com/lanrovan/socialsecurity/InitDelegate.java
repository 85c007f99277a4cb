/*
 * Runs the app's one-time startup from a Tinker ApplicationLike. The static init call is guarded
 * by the initialized flag. Monitoring, hot patching and the remote point data source are set up in
 * every process, and init then returns early outside the main process. In the main process it
 * records the start time, loads hosts, starts the SDK launchers through SDKManager and applies the
 * hosts. It then calls one private helper per SDK: auth, Skyline, PointSDK, push, WebView
 * middlewares, React Native, URL processing, share, message center and more. Helpers that read
 * domains from HostManager are called only after HostDelegate.applyHosts and initSdkManagers have
 * run. Init ends by checking for a logged-in user without a uid and registering four activity
 * lifecycle callbacks.
 */
package com.lanrovan.socialsecurity;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.android.wacai.webview.WebViewSDKLauncher;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.jalvotra.point.PointSDK;
import com.finance.asset.FinanceAssetLauncher;
import com.finance.shelf.FinanceShelfLauncher;
import com.finance.shelf.webview.bridge.GetImageByCameraMiddleware;
import com.finance.shelf.webview.bridge.GetLocationMiddleware;
import com.finance.wax.FinanceWaxLauncher;
import com.teldatro.wax.FundWaxLauncher;
import com.tencent.tinker.entry.ApplicationLike;
import com.lanrovan.android.auth.AuthManager;
import com.lanrovan.android.auth.AuthSDKLauncher;
import com.lanrovan.android.bbs.lib.profession.initialization.BBSLibSdkLauncher;
import com.lanrovan.android.bbs.sdk.initialization.BBSSDKLauncher;
import com.lanrovan.android.bbs.sdk.webview.BBSActionBarMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSCloseOverScrollMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSHideBackIconMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSInterceptFixMixedMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSInterceptMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSJS2PostMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.BBSSurveyActive;
import com.lanrovan.android.bbs.sdk.webview.BBSWebviewMCDowngradeMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.detail.BBSThreadDetailMiddleWare;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSPostVoteMiddleWare;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.dijin.welfare.DJWelfareSdkLauncher;
import com.lanrovan.android.dijin.welfare.DJWelwareActivityLifecycleCallbacks;
import com.lanrovan.android.djsdk.iflytek.AdMobSDKHelper;
import com.lanrovan.android.dynamicpoint.DynamicPointManager;
import com.lanrovan.android.envmanagersdk.Env;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.evaluate.FeedBackSdkLauncher;
import com.lanrovan.android.hotpatch.WCHotpatchConfig;
import com.lanrovan.android.hotpatch.WCTinkerManager;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.jalvotra.financessdk.FinanceSdk;
import com.lanrovan.android.socialsecurity.bridge.finance.ActionRecordImpl;
import com.lanrovan.android.socialsecurity.bridge.finance.FinanceCallbackImp;
import com.lanrovan.android.usersdksocialsecurity.UserCenterLauncher;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.WacUserInfo;
import com.lanrovan.android.lib.devicefingerprint.DeviceFingerprintSDKLauncher;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.messagecentersdk.MessageCenterLauncher;
import com.lanrovan.android.messagecentersdk.MessageCenterSDK;
import com.lanrovan.android.messagecentersdk.MessageItemConfig;
import com.lanrovan.android.middleware.ex.GalleryBridgeMiddleWare;
import com.lanrovan.android.middleware.ex.GetContactsBridgeMiddleWare;
import com.lanrovan.android.middleware.ex.GetSelectContactBridgeMiddleWare;
import com.lanrovan.android.miragetank.MirageTankConfig;
import com.lanrovan.android.miragetank.MirageTankDomainOption;
import com.lanrovan.android.miragetank.MirageTankRetryLimit;
import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.config.MonitorConfig;
import com.lanrovan.android.neutronbridge.NeutronBridgeLauncher;
import com.lanrovan.android.pushsdk.PushSDK;
import com.lanrovan.android.pushsdk.PushSDKConfig;
import com.lanrovan.android.pushsdk.PushSDKLauncher;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.android.pushsdk.data.source.remote.RemoteDataSource;
import com.lanrovan.android.reactnativewheel.WheelPackage;
import com.lanrovan.android.reduxpigeon.PigeonReactModule;
import com.lanrovan.android.reduxpigeon.PigeonRegisterUtils;
import com.lanrovan.android.rn.bridge.BundleUpdatePolicy;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ReactConfiguration;
import com.lanrovan.android.rn.bridge.ReactPackageManager;
import com.lanrovan.android.sdkskylinern.SkylinePigeon;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.bridge.HeaderRefererWhiteListManager;
import com.lanrovan.android.socialsecurity.bridge.SocialSecurityLauncher;
import com.lanrovan.android.socialsecurity.bridge.WebViewWhiteListManager;
import com.lanrovan.android.socialsecurity.bridge.middleware.AddPointMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.CustomPointMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.DashebaoMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.HeaderRefererMiddleware;
import com.lanrovan.android.socialsecurity.bridge.middleware.JavaScriptInjectMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.LoadingProgressBarMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.NavBarButtonMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.NavBarMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.QuickLoanTitleMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.SSPaymentButtonMiddleWare;
import com.lanrovan.android.socialsecurity.bridge.middleware.UrlInterceptMiddleware;
import com.lanrovan.android.socialsecurity.bridge.middleware.UserAgentSettingMiddleWare;
import com.lanrovan.android.socialsecurity.detail.MelvaNiaSDKLauncher;
import com.lanrovan.android.socialsecurity.easyloansdk.SocialSecurityEasyLoanSdkLauncher;
import com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordSdkLauncher;
import com.lanrovan.android.socialsecurity.home.SocialSecurityHomeSDKLauncher;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKLauncher;
import com.lanrovan.android.socialsecurity.idcardscan.SocialSecurityIDCardScanSdkLauncher;
import com.lanrovan.android.socialsecurity.loanlist.SocialSecurityLoanListSDKLauncher;
import com.lanrovan.android.socialsecurity.login.TorvoTorSdkLauncher;
import com.lanrovan.android.socialsecurity.mine.SocialSecurityMineSDKLauncher;
import com.lanrovan.android.socialsecurity.msjrloansdk.SocialSecurityMsjrLoanSdkLauncher;
import com.lanrovan.android.socialsecurity.quickloansdk.SocialSecurityQuickLoanActivityLifeCyrcle;
import com.lanrovan.android.socialsecurity.quickloansdk.SocialSecurityQuickLoanSdkLauncher;
import com.lanrovan.android.socialsecurity.support.SocialSecuritySupportSDKLauncher;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;
import com.lanrovan.android.socialsecurity.support.reactnative.pigeon.SocialSecurityPigeonRegister;
import com.lanrovan.android.socialsecurity.support.reactnative.reactview.AndroidReactPackage;
import com.lanrovan.android.socialsecurity.whtloansdk.SocialSecurityWhtLoanActivityLifeCyrcle;
import com.lanrovan.android.socialsecurity.whtloansdk.SocialSecurityWhtLoanSdkLauncher;
import com.lanrovan.android.socialsecurity.ztxloansdk.SocialSecurityZtxLoanSdkLauncher;
import com.lanrovan.android.thunder.ThunderSDK;
import com.lanrovan.dijin.base.BaseSDKLauncher;
import com.lanrovan.dijin.base.rn.NativeDispatchPackage;
import com.lanrovan.dijin.sdk.query.QuerySDKLauncher;
import com.lanrovan.gjj.organization.OrganizationSDKLauncher;
import com.lanrovan.guarder.core.Recovery;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.djMonitor.DJMonitorManager;
import com.lanrovan.lib.djMonitor.constants.EnvEnum;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.ResultData;
import com.lanrovan.sdk.ebanklogin.BAASDKLauncher;
import com.lanrovan.sdk.bindcommon.BACSDKLauncher;
import com.lanrovan.android.sdkemaillogin.EmailRefreshLauncher;
import com.lanrovan.sdk.socialsecurity.auth.QQLoginData;
import com.lanrovan.sdk.socialsecurity.auth.QZoneData;
import com.lanrovan.sdk.socialsecurity.auth.SinaLoginData;
import com.lanrovan.sdk.socialsecurity.auth.WeixinCircleShareDate;
import com.lanrovan.sdk.socialsecurity.auth.WeixinShareData;
import com.lanrovan.socialsecurity.debugtool.DebugToolAdapter;
import com.lanrovan.socialsecurity.mode.LoginRegisterCallback;
import com.lanrovan.socialsecurity.listener.SimpleBillImportListener;
import com.lanrovan.socialsecurity.mode.assets.DebtAssetsListener;
import com.lanrovan.android.sdkdebtassetmanager.DebtAssetSDKManager;
import com.lanrovan.socialsecurity.middleware.AliPayJsCallHandler;
import com.lanrovan.socialsecurity.middleware.CleanInterceptGoBackJsCallHandler;
import com.lanrovan.socialsecurity.middleware.HideBackMiddleWare;
import com.lanrovan.socialsecurity.middleware.InterceptBackButtonMiddleware;
import com.lanrovan.socialsecurity.middleware.MixedContentModeMiddleWare;
import com.lanrovan.socialsecurity.middleware.PreInitMiddleware;
import com.lanrovan.socialsecurity.middleware.RentTabPopupMiddleWare;
import com.lanrovan.socialsecurity.util.AppPigeonRegisterManager;
import com.lanrovan.socialsecurity.util.HandlePushUtil;
import com.lanrovan.socialsecurity.util.IconsUtil;
import com.lanrovan.socialsecurity.util.MainThreadUtil;
import com.lanrovan.socialsecurity.util.PathManager;
import com.lanrovan.socialsecurity.util.StorageUtils;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;
import com.alvovik.network.NetworkAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitDelegate {

    /**
     * Wall-clock milliseconds, assigned only in the main process right after the process check in
     * init; it stays 0 until then and in other processes.
     */
    private static long appStartTime;

    /**
     * Public and static, so it holds for the whole process; once true, every later init call
     * returns without doing anything.
     */
    public static boolean initialized = false;

    /**
     * The class's fully qualified name, used as the Log tag for the push lines written in
     * registerUrlProcessor.
     */
    public static final String logTag = InitDelegate.class.getName();

    //初始化
    @Keep
    public static void init(ApplicationLike tinkerApplicationLike) {
        //防止调用多次导致错误
        if(initialized)
            return;

        // Set before any setup runs, so a second call returns at once even if the first call threw
        // partway through.
        initialized = true;

        final Application application = tinkerApplicationLike.getApplication();

        // These three steps run in every process that calls init; everything after the process
        // check runs only in the main process.
        initMonitor(application);
        initHotpatch(tinkerApplicationLike);
        initRemotePointSdk();

        // A non-main process returns here, with the flag already true, so it never runs the
        // main-process setup.
        if (!MainThreadUtil.isMainProcess(application)) {
            return;
        }

        appStartTime = System.currentTimeMillis();

        initDebugTool(application);
        // Hosts are loaded before the launchers start, but they are applied only after auth setup,
        // further down.
        HostDelegate.loadHosts();
        registerLaunchers();
        // The user SDK asks the host for the share SDK's keys of a third-party login.
        LrApplication.setCallback(new LoginRegisterCallback());
        // The finance SDK records its events and asks for logins through the host.
        FinanceSdk.setFinanceCallback(new FinanceCallbackImp());
        FinanceSdk.setActionRecord(new ActionRecordImpl());
        initAuth();

        // Applied before initSkyline, initMirageTank and initMessageCenter, which all read their
        // domains from HostManager.
        HostDelegate.applyHosts();
        HostDelegate.initSdkManagers();

        // Skyline is configured here, before checkMissingUid and the push processor call
        // Skyline.track.
        initSkyline();
        initPointTracking();
        initPush();

        initMiddlewares();
        initBillImport();

        initReactNative(application);

        registerUrlProcessor();

        initNetwork();

        initPathManager(application);

        initIcons(application);

        initPigeon();

        // noOp has an empty body, so this call has no effect.
        noOp();

        // The same flag from SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment() drives monitor log printing, the Skyline
        // config and the extra DJ monitor environment.
        initMirageTank();
        initDjMonitor();
        initShare(application);
        initAdMob(application);
        initMessageCenter(application);
        // Runs after Skyline setup because it may send a Skyline event, and after the user SDK's
        // launcher has been started.
        checkMissingUid();
        // Four callbacks are registered, one per call; each goes through
        // registerLifecycleCallback.
        registerLifecycleCallback(application, new SocialSecurityActivityLiftCycleCallback());
        registerLifecycleCallback(application, new SocialSecurityWhtLoanActivityLifeCyrcle());
        registerLifecycleCallback(application, new SocialSecurityQuickLoanActivityLifeCyrcle());
        registerLifecycleCallback(application, new DJWelwareActivityLifecycleCallbacks());
    }

    private static void initNetwork() {
        // The fixed name "network" is the only argument given to the adapter.
        NetworkAdapter.init("network");
    }

    private static void initPathManager(Application application) {
        PathManager.initH5Paths(application);
    }

    private static void initAdMob(Application application) {
        AdMobSDKHelper.initSdk(application);
    }

    private static void initMonitor(Application application) {
        // The monitor host is assigned before MonitorSDK.init, so init can already see it.
        MonitorSDK.HOST = "https://www.social-app.example";
        // Log printing follows the test-environment flag; the toast is always off.
        MonitorSDK.init(application, new MonitorConfig.Builder().setShowToast(false).setPrintLog(SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment())
                .setAppStartTime(appStartTime).build());
        // The Recovery install runs after the monitor, for the same application, in every process.
        Recovery.getInstance().install(application);
    }

    private static void initHotpatch(ApplicationLike tinkerApplicationLike) {
        // The production fetch URL is registered under "sdk-hotpatch-fetch" before
        // WCTinkerManager.init, so the URL is in place when the manager starts.
        WacEnvironment.setUrl("sdk-hotpatch-fetch",Env.PRODUCTION,
                "https://www.social-app.example/client/android-patch/api/fetch");
        ThunderSDK.init(tinkerApplicationLike.getApplication());
        WCHotpatchConfig.Builder builder = new WCHotpatchConfig.Builder();
        // Hot patching is enabled with MD5 checking on and is not limited to Wi-Fi.
        builder.setEnabled(true).setCheckMd5(true).setWifiOnly(false);
        WCTinkerManager.init(tinkerApplicationLike, builder.build());
    }

    /**
     * Called in every process, including those that leave init at the process check.
     */
    private static void initRemotePointSdk() {
        // The production path is assigned before PointSDK.setEnabled(false) runs. The main process later
        // calls PointSDK.init with other arguments in initPointTracking.
        RemoteDataSource.PRODUCTION_PATH = "https://blackhole.social-app.example/";
        PointSDK.setEnabled(false);
    }

    private static void initAuth() {
        // initialize runs before the theme color is set, so the color is applied to an initialized
        // manager.
        AuthManager.getInstance().initialize();
        AuthManager.getInstance().setThemeColor("#226EC4");
        // Both keys get the same production host.
        WacEnvironment.setUrl("sdk-auth-host",Env.PRODUCTION,"https://www.social-app.example");
        WacEnvironment.setUrl("sdk-download-host",Env.PRODUCTION,"https://www.social-app.example");
    }

    private static void initShare(Application application) {
        MultimediaRepository.init(application);
        // A HashMap keyed by AuthType holds one login or share data object per type, five entries
        // in all.
        Map<AuthType,IAuthInfo> map = new HashMap<>();
        map.put(AuthType.TYPE_QQ, new QQLoginData());
        map.put(AuthType.TYPE_QQ_ZONE, new QZoneData());
        map.put(AuthType.TYPE_SINA_WEIBO, new SinaLoginData());
        map.put(AuthType.TYPE_WEIXIN, new WeixinShareData());
        map.put(AuthType.TYPE_WEIXIN_CIRCLE, new WeixinCircleShareDate());
        // The context comes from SDKManager rather than the application passed in, and null is
        // passed as the second argument.
        ShareController.init(SDKManager.getInstance().getContext(), null, map);
    }

    private static void initMirageTank() {
        // Uses the release domain option, a retry limit of ONE and a custom URL taken from
        // HostManager.
        MirageTankSDK.init(new MirageTankConfig.Builder()
                .setDomainOption(MirageTankDomainOption.Release)
                .setRetryLimit(MirageTankRetryLimit.ONE)
                .setCustomUrl(HostManager.getInstance().getMirageTankDomain())
                .build());
    }

    //初始化Debug
    private static void initDebugTool(Application application) {
        DebugToolAdapter.init(application);
    }

    private static void initPointTracking() {
        // Called only in the main process, after initRemotePointSdk has already run
        // PointSDK.setEnabled(false) earlier in init; the arguments are fixed literals.
        PointSDK.init(true, "","", false);
    }

    private static void initPush() {
        PushSDKConfig.Builder builder = new PushSDKConfig.Builder();
        // Upload is enabled on the builder before build, so the built config carries it.
        builder.enableUpload();
        PushSDK.init(builder.build());
    }

    private static void initSkyline() {
        Config config = new Config();
        // Debug follows the same test-environment flag used by the monitor and DJ monitor.
        config.setDebug(SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment());
        config.a(false);
        // The app name is read from the manifest meta-data key SKY_LINE_NAME, and the server URL
        // from HostManager.
        config.setAppName(com.lanrovan.android.socialsecurity.support.utils.AppUtil.getMetaData("SKY_LINE_NAME"));
        config.setServerUrl(HostManager.getInstance().getSkylineDomain());
        // The config is handed to Skyline before SkylinePigeon.register runs.
        Skyline.setConfig(config);
        SkylinePigeon.register();
    }

    private static void initMessageCenter(Context applicationContext) {
        // The static context is set first, before the SDK is initialized.
        AppContextStatic.setContext(applicationContext);
        // Two tabs are added in this order, keyed "news" and "system", each with its display
        // title.
        ArrayList<MessageCenterActivity.McTabData> tabTitleList = new ArrayList<>();
        tabTitleList.add(new MessageCenterActivity.McTabData("news", "推荐"));
        tabTitleList.add(new MessageCenterActivity.McTabData("system", "通知"));
        MessageCenterSDK.init(new MessageItemConfig.Builder().setTabs(tabTitleList).setDomain(HostManager.getInstance().
                getMessageCenterDomain()).build());
    }

    //初始化Bill Import SDK
    private static void initBillImport() {
        // init runs before getInstance, so the listener is set on an initialized manager.
        BillImportSDKManager.init();
        BillImportSDKManager.getInstance().setListener(new SimpleBillImportListener());
        // The debt asset SDK opens links, help and feedback through the app's listener.
        DebtAssetSDKManager.setListener(new DebtAssetsListener());
    }

    private static void initMiddlewares() {
        // Most entries use push, but HeaderRefererMiddleware, BBSSurveyActive and
        // BBSInterceptMiddleWare use pushFirst, so the resulting order depends on this exact call
        // sequence.
        MiddlewareManager.get().push(new PreInitMiddleware());
        MiddlewareManager.get().pushFirst(new HeaderRefererMiddleware());

        MiddlewareManager.get().push(new GalleryBridgeMiddleWare());
        MiddlewareManager.get().push(new GetContactsBridgeMiddleWare());
        MiddlewareManager.get().push(new GetSelectContactBridgeMiddleWare());
        MiddlewareManager.get().push(new NavBarMiddleWare());
        MiddlewareManager.get().push(new JavaScriptInjectMiddleWare());
        MiddlewareManager.get().push(new AddPointMiddleWare());
        MiddlewareManager.get().push(new UserAgentSettingMiddleWare());
        MiddlewareManager.get().push(new UrlInterceptMiddleware());
        MiddlewareManager.get().push(new NavBarButtonMiddleWare());
        MiddlewareManager.get().push(new CustomPointMiddleWare());
        MiddlewareManager.get().push(new LoadingProgressBarMiddleWare());
        MiddlewareManager.get().push(new DashebaoMiddleWare());
        MiddlewareManager.get().push(new QuickLoanTitleMiddleWare());
        MiddlewareManager.get().push(new SSPaymentButtonMiddleWare());
        MiddlewareManager.get().push(new MixedContentModeMiddleWare());

        MiddlewareManager.get().pushFirst(new BBSSurveyActive());
        MiddlewareManager.get().pushFirst(new BBSInterceptMiddleWare());

        MiddlewareManager.get().push(new InterceptBackButtonMiddleware());
        MiddlewareManager.get().push(new BBSThreadDetailMiddleWare());
        MiddlewareManager.get().push(new BBSJS2PostMiddleWare());
        MiddlewareManager.get().push(new BBSActionBarMiddleWare());
        MiddlewareManager.get().push(new BBSInterceptFixMixedMiddleWare());
        MiddlewareManager.get().push(new BBSPostVoteMiddleWare());
        MiddlewareManager.get().push(new BBSCloseOverScrollMiddleWare());
        MiddlewareManager.get().push(new BBSHideBackIconMiddleWare());
        MiddlewareManager.get().push(new BBSWebviewMCDowngradeMiddleWare());
        MiddlewareManager.get().push(new RentTabPopupMiddleWare());
        MiddlewareManager.get().push(new HideBackMiddleWare());
        MiddlewareManager.get().push(new GetImageByCameraMiddleware());
        MiddlewareManager.get().push(new GetLocationMiddleware());
        // This is a different class from the UserAgentSettingMiddleWare pushed earlier from the
        // bridge.middleware package; both are registered.
        MiddlewareManager.get().push(new com.lanrovan.socialsecurity.middleware.UserAgentSettingMiddleWare());

        // The JS call handlers, the SSL-error and referer whitelists and DynamicPointManager are
        // set up after all middlewares are pushed.
        AliPayJsCallHandler.registerHandler();

        CleanInterceptGoBackJsCallHandler.registerHandler();

        WebViewWhiteListManager.registerSslErrorUrls();

        HeaderRefererWhiteListManager.addDefaultWhiteList();

        DynamicPointManager.init();
    }

    private static void initDjMonitor() {
        // The monitor is started first; only in a test environment is its environment then
        // switched to DJMonitorEnvAtm1, and otherwise it is left as is.
        DJMonitorManager.getInstance().start();
        if (SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment())
            DJMonitorManager.getInstance().setEnv(EnvEnum.DJMonitorEnvAtm1);
    }

    private static void initPigeon() {
        // The two PigeonRegisterUtils calls run before the app's own and the social security
        // module's handler registrations.
        PigeonRegisterUtils.a();
        PigeonRegisterUtils.b();
        AppPigeonRegisterManager.registerPigeonHandlers();
        SocialSecurityPigeonRegister.register();
    }

    private static void registerLaunchers() {
        // A raw List of launcher Class objects, handed to SDKManager in a single startLaunchers
        // call in this insertion order.
        List launchers = new ArrayList<>();
        launchers.add(PushSDKLauncher.class);
        // Written fully qualified, but it names the same AuthSDKLauncher class that is imported.
        launchers.add(com.lanrovan.android.auth.AuthSDKLauncher.class);
        launchers.add(WebViewSDKLauncher.class);
        launchers.add(UserCenterLauncher.class);

        launchers.add(TorvoTorSdkLauncher.class);
        launchers.add(SocialSecurityLauncher.class);
        launchers.add(SocialSecuritySupportSDKLauncher.class);
        launchers.add(QualeDexSDKLauncher.class);
        launchers.add(SocialSecurityHomeSDKLauncher.class);
        launchers.add(SocialSecurityMineSDKLauncher.class);
        launchers.add(MelvaNiaSDKLauncher.class);
        launchers.add(SocialSecurityLoanListSDKLauncher.class);
        launchers.add(SocialSecurityEasyLoanSdkLauncher.class);
        launchers.add(SocialSecurityWhtLoanSdkLauncher.class);
        launchers.add(SocialSecurityQuickLoanSdkLauncher.class);
        launchers.add(SocialSecurityZtxLoanSdkLauncher.class);

        launchers.add(SocialSecurityIDCardScanSdkLauncher.class);
        launchers.add(SocialSecurityMsjrLoanSdkLauncher.class);
        // SocialSecurityAppLauncher is in this class's own package, so it needs no import.
        launchers.add(SocialSecurityAppLauncher.class);

        launchers.add(DJWelfareSdkLauncher.class);
        launchers.add(GesturePasswordSdkLauncher.class);
        launchers.add(FeedBackSdkLauncher.class);
        launchers.add(FinanceWaxLauncher.class);
        launchers.add(FinanceShelfLauncher.class);
        launchers.add(FinanceAssetLauncher.class);
        launchers.add(FundWaxLauncher.class);
        launchers.add(BBSLibSdkLauncher.class);
        launchers.add(BBSSDKLauncher.class);
        launchers.add(BaseSDKLauncher.class);
        launchers.add(QuerySDKLauncher.class);
        launchers.add(OrganizationSDKLauncher.class);
        launchers.add(NeutronBridgeLauncher.class);
        launchers.add(MessageCenterLauncher.class);
        launchers.add(DeviceFingerprintSDKLauncher.class);
        // The e-bank login and bind SDKs, whose routes the route table holds.
        launchers.add(BAASDKLauncher.class);
        launchers.add(BACSDKLauncher.class);
        // The email bills: web mail list, JS handlers and the refresh of bound mails.
        launchers.add(EmailRefreshLauncher.class);

        SDKManager.getInstance().startLaunchers(launchers);
    }

    private static void initReactNative(Application application) {
        ReactConfiguration configuration = new ReactConfiguration();
        // PigeonReactModule is registered as a class, while the other four packages are registered
        // as instances.
        ReactPackageManager.register(PigeonReactModule.class);
        ReactPackageManager.register(new AndroidReactPackage());
        ReactPackageManager.register(new SocialSecurityAppNativePackage());
        ReactPackageManager.register(new NativeDispatchPackage());
        ReactPackageManager.register(new WheelPackage());
        // Debug is off, and bundle updates use the WIFI policy.
        configuration.setDebug(false);
        configuration.setBundleUpdatePolicy(BundleUpdatePolicy.WIFI);
        // The configuration is set before ReactBridgeSDK.start, so start uses it.
        ReactBridgeSDK.setReactConfiguration(configuration);
        ReactBridgeSDK.start(application);
        // The schedule config is registered after start, with an interval of 30, the FOREGROUND
        // option and the bundle fetch URL; loadBundle runs last.
        ScheduleConfig config = new ScheduleConfig();
        config.interval = 30L; //定时任务间隔
        config.option = ScheduleConfig.Option.FOREGROUND; //定时任务类型
        config.url = "https://www.social-app.example/client/rn-bundle/api/v2/fetch";
        ReactBridgeSDK.registerScheduleConfig(config);
        ReactBridgeSDK.loadBundle();
    }

    private static void registerUrlProcessor() {
        // Registers one Processor with the two strings "handleNotification" and "lanrovan" passed
        // to UrlDistributor.register.
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object callback) {
                // Only a PushMessage callback is handled; for any other callback, or null, the
                // processor does nothing and returns null.
                if (callback instanceof PushMessage) {
                    // The steps run in order inside one try: log, show the notification, send the
                    // point event, then track in Skyline. If showPushNotification throws, for
                    // example, neither event is sent and the exception is dropped.
                    try {
                        String pushUrl = ((PushMessage) callback).getUrl();
                        String pushTitle = ((PushMessage) callback).getSummary();
                        Log.d(logTag, "handleNotification Url : " + pushUrl);
                        Log.d(logTag, "handleNotification Title : " + pushTitle);
                        Log.d(logTag, "handleNotification UUID : " + ((PushMessage) callback).getUuid());
                        Log.d(logTag, "handleNotification Description : " + ((PushMessage) callback).getContent());
                        HandlePushUtil.showPushNotification((PushMessage) callback, context);
                        // The point event carries the push UUID, while the Skyline event carries
                        // the title and URL.
                        PointSDK.onEvent("catch_push_arrived", ((PushMessage) callback).getUuid());
                        JsonObjectBuilder builder = new JsonObjectBuilder();
                        builder.put("ss_push_title", pushTitle);
                        builder.put("ss_push_url", pushUrl);
                        Skyline.track("catch_push_arrived", builder.build());
                    } catch (Exception e) {

                    }
                }
                // Every path returns null, whether or not the push was handled.
                return null;
            }
        }, "handleNotification", "lanrovan");
    }

    /**
     * A logged-in user whose info has uid 0 is reported to Skyline on every launch. A
     * forced logout happens at most once, as long as the stored flag persists.
     */
    private static void checkMissingUid() {
        boolean loggedIn = UserManager.getInstance().isLogin();
        WacUserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (loggedIn && userInfo != null && userInfo.getUid() == 0) {
            // The flag defaults to true when it was never stored. On the first launch with uid 0,
            // the event says "need", the flag is stored false and logout runs; on a later launch
            // with uid 0, the event says "not need" and no logout happens.
            boolean needLogout = StorageUtils.getBoolean("SS_NEED_LOGOUT", true);
            Skyline.track("ss_app_launcher_missing_uid", new JsonObjectBuilder()
                    .put("userInfo", userInfo.toString())
                    .put("needLogout", needLogout ? "need" : "not need")
                    .build());
            if (needLogout) {
                // The flag is written before logout, so it is already false even if logout fails.
                StorageUtils.putBoolean("SS_NEED_LOGOUT", false);
                UserManager.getInstance().logout();
            }
        }
    }

    private static void initIcons(Application application) {
        // Called after initPathManager, with the application passed in to get the utility
        // instance.
        IconsUtil.getInstance(application).copyIconsAsync();
    }

    /**
     * Empty body; calling it does nothing.
     */
    private static void noOp() {
    }

    /**
     * Public, so other code can add activity lifecycle callbacks the same way; each call registers
     * one more callback on the given application.
     */
    public static void registerLifecycleCallback(Application application, Application.ActivityLifecycleCallbacks lifecycleCallback){
        application.registerActivityLifecycleCallbacks(lifecycleCallback);
    }
}
