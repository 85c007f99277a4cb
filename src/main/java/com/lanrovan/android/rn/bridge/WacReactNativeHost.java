/*
 * Sets up the React Native host from the SDK's configuration and bundle policy. Developer support
 * follows the debug flag, and the packages are the core package plus those from
 * ReactPackageManager. The JS bundle is the bundle manager's base bundle file when that file
 * exists on disk; otherwise it is an asset whose name depends on multi-bundle support. In
 * multi-bundle mode, the constructor's listener turns on JS exception interception for each React
 * context as it is initialized. clear() does nothing, so only doClear() tears the instance manager
 * down. Each newly created manager is reported to ReactBundleLoader.
 */
package com.lanrovan.android.rn.bridge;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.lanrovan.android.rn.bridge.compat.ExceptionsManagerModuleCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class WacReactNativeHost extends ReactNativeHost {

    WacReactNativeHost(Application app) {
        super(app);
        // Calling getReactInstanceManager inside the constructor builds the manager at once
        // through createReactInstanceManager below, so the listener is attached before any React
        // context can be initialized.
        getReactInstanceManager().addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {

            @Override
            public void onReactContextInitialized(final ReactContext reactContext) {
                // The multi-bundle flag is read each time a context is initialized, not once at
                // construction.
                if (ReactBridgeSDK.getReactConfiguration().isSupportMultiBundle()) {
                    ExceptionsManagerModuleCompat.interceptJsException(reactContext);
                }
            }
        });
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return ReactBridgeSDK.getReactConfiguration().isDebug();
    }

    @Override
    protected List<ReactPackage> getPackages() {
        final List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());// 核心包
        packages.addAll(ReactPackageManager.getPackages());// 原生组件
        return packages;
    }

    @Override
    protected
    @Nullable
    String getJSBundleFile() {
        // An empty path, or a path whose file is missing, returns null, and ReactNativeHost then
        // loads the asset named by getBundleAssetName instead.
        String baseBundleFile = ReactBridgeSDK.getReactBundlePolicy().getBundleManager().getBaseBundle();
        if (!TextUtils.isEmpty(baseBundleFile) && new File(baseBundleFile).exists()) {
            return baseBundleFile;
        }
        return null;
    }

    @Override
    public @Nullable
    String getBundleAssetName() {
        // This asset name is used only when getJSBundleFile returned null.
        return ReactBridgeSDK.getReactConfiguration().isSupportMultiBundle() ? "base.bundle" : "index.android.bundle";
    }

    /**
     * This is the only route to ReactNativeHost.clear, which destroys the current instance manager
     * so the next getReactInstanceManager builds a new one.
     */
    public void doClear() {
        super.clear();
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return super.getReactInstanceManager();
    }

    /**
     * Callers that call clear() keep the existing instance manager and its loaded JS alive,
     * because the override skips the superclass.
     */
    @Override
    public void clear() {
        //do not call super.clear here
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        ReactInstanceManager instance = super.createReactInstanceManager();
        // Runs after the superclass has built the manager, both on first use and after doClear
        // followed by another getReactInstanceManager.
        ReactBundleLoader.onNewReactInstance();
        return instance;
    }

    @Override
    protected UIImplementationProvider getUIImplementationProvider(){
        // Every UI implementation this provider creates is a WacUIImplementation, so view-tree
        // changes in each new context go through its lock.
        return new UIImplementationProvider() {
            @Override
            public UIImplementation createUIImplementation(
                    ReactApplicationContext reactContext,
                    List<ViewManager> viewManagers,
                    EventDispatcher eventDispatcher) {
                return new WacUIImplementation(
                        reactContext,
                        viewManagers,
                        eventDispatcher);
            }
        };
    }
}
