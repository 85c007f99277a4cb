package com.lanrovan.android.rn.bridge;

import android.view.View;

import com.lanrovan.android.rn.bridge.config.WaxConfig;

/**
 * What the host app sets for the RN bridge before ReactBridgeSDK.start.
 */
public class ReactConfiguration {

    private boolean debug;
    private BundleUpdatePolicy bundleUpdatePolicy = BundleUpdatePolicy.ALWAYS;
    private BundleReloadPolicy bundleReloadPolicy = BundleReloadPolicy.BACKGROUND;
    private Splash splash;
    /** -1: the RN page keeps the theme's status bar colour. */
    private int statusBarColor = -1;
    private String bundleName;
    private String jsBundleFile;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public BundleUpdatePolicy getBundleUpdatePolicy() {
        return bundleUpdatePolicy;
    }

    public void setBundleUpdatePolicy(BundleUpdatePolicy bundleUpdatePolicy) {
        this.bundleUpdatePolicy = bundleUpdatePolicy;
    }

    public BundleReloadPolicy getBundleReloadPolicy() {
        return bundleReloadPolicy;
    }

    /**
     * The app is packed with one bundle per SDK (and a base bundle) when its wax-config.json says
     * the bundles were built locally; else with one bundle for all.
     */
    public boolean isSupportMultiBundle() {
        return WaxConfig.isLocalBuild();
    }

    public Splash getSplash() {
        return splash;
    }

    public void setSplash(Splash splash) {
        this.splash = splash;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public String getBundleName() {
        return bundleName;
    }

    void setBundleNameInternal(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getJsBundleFile() {
        return jsBundleFile;
    }

    void setJsBundleFileInternal(String jsBundleFile) {
        this.jsBundleFile = jsBundleFile;
    }

    /**
     * The view shown over the first RN page while its bundle loads, as the app's own splash.
     */
    public static class Splash {
        public View splashView;
        public boolean fullScreen;

        public Splash(View splashView, boolean fullScreen) {
            this.splashView = splashView;
            this.fullScreen = fullScreen;
        }
    }
}
