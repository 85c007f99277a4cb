package com.lanrovan.android.rn.bridge;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;
import com.lanrovan.android.rn.bridge.bundle.multi.MultiBundlePolicyImpl;
import com.lanrovan.android.rn.bridge.bundle.single.SingleBundlePolicyImpl;
import com.lanrovan.android.rn.bridge.callback.ActivityLifecycleCallback;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.module.ReactLoaderModule;
import com.lanrovan.android.rn.bridge.monitor.AppLifecycleMonitor;
import com.lanrovan.android.rn.bridge.monitor.RNPerfMonitor;
import com.lanrovan.android.rn.bridge.neutron.RNRegisterCallback;
import com.lanrovan.android.rn.bridge.neutron.RNRegisterFragmentCallback;

/**
 * The RN bridge of the app: its configuration, the React Native host, the bundle policy (one
 * bundle, or a bundle per SDK) and the scheduled check for newer bundles.
 * Order: setReactConfiguration, start, registerScheduleConfig, loadBundle.
 */
public class ReactBridgeSDK {

    /** The scheme of routes to RN pages; their target parameter names the page: rn://<module>/<page>. */
    public static final String SCHEME = "rn";

    private static Application sApplication;
    private static ReactConfiguration sReactConfiguration = new ReactConfiguration();
    private static ReactBundlePolicy sReactBundlePolicy;
    private static WacReactNativeHost sReactNativeHost;
    private static ScheduleConfig sScheduleConfig;

    public static ReactConfiguration getReactConfiguration() {
        return sReactConfiguration;
    }

    public static void setReactConfiguration(ReactConfiguration configuration) {
        sReactConfiguration = configuration;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static void start(Application application) {
        sApplication = application;
        WaxConfig.init(application);
        if (sReactConfiguration.isSupportMultiBundle()) {
            sReactBundlePolicy = new MultiBundlePolicyImpl();
            ReactPackageManager.register(ReactLoaderModule.class);
        } else {
            sReactBundlePolicy = new SingleBundlePolicyImpl();
        }
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback());
        application.registerActivityLifecycleCallbacks(AppLifecycleMonitor.getInstance());
        NeutronManage.getInstance().register(SCHEME, new RNRegisterCallback());
        NeutronManage.getInstance().register(SCHEME, new RNRegisterFragmentCallback());
        RNPerfMonitor.init();
        FixMZOverScrollerCrash.installScrollerFix(application);
    }

    public static ReactBundlePolicy getReactBundlePolicy() {
        return sReactBundlePolicy;
    }

    public static synchronized WacReactNativeHost getReactNativeHost() {
        if (sReactNativeHost == null) {
            sReactNativeHost = new WacReactNativeHost(sApplication);
        }
        return sReactNativeHost;
    }

    public static ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    /**
     * Releases the React instance (the app's last activity is gone); the next RN page makes a new one.
     */
    public static synchronized void clear() {
        if (sReactNativeHost != null) {
            sReactNativeHost.doClear();
        }
    }

    /**
     * The check for newer bundles: its answers go to the bundle policy's callback.
     */
    public static void registerScheduleConfig(ScheduleConfig config) {
        if (config.key == null) {
            config.key = "rn-bridge";
        }
        config.callback = sReactBundlePolicy.createBundleCallback();
        sScheduleConfig = config;
    }

    public static ScheduleConfig getLastScheduleConfig() {
        return sScheduleConfig;
    }

    /**
     * Makes the bundles on disk ready for use, then starts the scheduled check for newer ones.
     */
    public static void loadBundle() {
        sReactBundlePolicy.getBundleManager().ensureBundleFile();
        if (sScheduleConfig != null) {
            ScheduleConfigSDK.schedule(sScheduleConfig);
        }
    }
}
