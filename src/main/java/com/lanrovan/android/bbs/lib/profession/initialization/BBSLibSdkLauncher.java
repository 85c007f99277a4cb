/*
 * Starts the forum library inside a host app. onStart wires up the library's dependencies in
 * order: activity callbacks, React Native packages, pigeon handlers, activity results, media,
 * Fresco and WebView debugging. getHostLifecycleCallback returns this same object, so the host's
 * login and logout events reach onUserLogon and onUserLogout. Those two update React Native
 * listeners and the login-state store, and logout also wipes the WebView cookies.
 */
package com.lanrovan.android.bbs.lib.profession.initialization;

import android.app.Application;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.jalvotra.multimediamanager.MultimediaRepository;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.ReactPackage;
import com.remobile.toast.RCTToastPackage;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseHostLifecycleCallback;
import com.lanrovan.android.bbs.lib.profession.pigeon.BBSLibPigeonRegisterUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLibRNUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.rn.bridge.ReactPackageManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.extension.app.AppContextStatic;

import rx_activity_result.RxActivityResult;

/**
 * 社区SDK初始化入口
 */
@SuppressWarnings("unused")
public class BBSLibSdkLauncher extends BBSBaseHostLifecycleCallback implements SDKLauncher {

    @Override
    public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        application.registerActivityLifecycleCallbacks(new BBSLibActivityLifecycleCallbacks());
        // The application, not an activity, is stored as the static context, so the stored context
        // outlives any single screen.
        AppContextStatic.setContext(application);
        registerReactPackages();
        BBSLibPigeonRegisterUtils.registerAll();
        registerRxActivityResult(application);
        MultimediaRepository.init(application);
        // Downsampling lets Fresco shrink large images while decoding them.
        Fresco.initialize(application, ImagePipelineConfig.newBuilder(application).setDownsampleEnabled(true).build());
        // setWebContentsDebuggingEnabled exists only from API level 19, and debugging here follows
        // the host's debug flag.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(hostInfoExtractor.isDebug());
        }
    }

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return this;
    }

    @Override
    public void onUserLogon() {
        BBSLibRNUtils.BBSReactNativeListenerUtils.notifyUserLogon();
        BBSLoginStateUtils.setLoginState(true);
    }

    @Override
    public void onUserLogout() {
        BBSLibRNUtils.BBSReactNativeListenerUtils.notifyUserLogout();
        BBSLoginStateUtils.setLoginState(false);
        // Clears every cookie the app's WebViews hold, not only the forum's, so a later session
        // starts without the previous user's cookies.
        CookieManager.getInstance().removeAllCookie();
    }

    private static void registerReactPackages() {
        boolean toastPackageExists = false;
        boolean bbsPackageExists = false;
        // Matching uses exact class equality, so a subclass of either package does not count as
        // present and the stock package is still added.
        for (ReactPackage reactPackage : ReactPackageManager.getPackages()) {
            if (reactPackage.getClass() == RCTToastPackage.class) {
                toastPackageExists = true;
            }
            if (reactPackage.getClass() ==
                    BBSLibRNUtils.BBSReactPackage.class) {
                bbsPackageExists = true;
            }
        }
        if (!bbsPackageExists) {
            ReactPackageManager.register(new BBSLibRNUtils.BBSReactPackage());
        }
        if (!toastPackageExists) {
            ReactPackageManager.register(new RCTToastPackage());
        }
    }

    /**
     * If the probe builder is created without error, registration has already happened and nothing
     * more is done. Any failure other than IllegalStateException is printed, and start-up
     * continues.
     */
    private static void registerRxActivityResult(Application application) {
        // The builder throws IllegalStateException while RxActivityResult is not registered yet
        try {
            new RxActivityResult.Builder<>("register probe");
        } catch (IllegalStateException ise) {
            RxActivityResult.register(application);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
