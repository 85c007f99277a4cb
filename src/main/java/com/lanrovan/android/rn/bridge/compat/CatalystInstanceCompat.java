/*
 * Loads an extra JavaScript bundle into the running React Native bridge by calling the current
 * catalyst instance's loadScriptFromFile or loadScriptFromAssets through jOOR reflection. Each
 * public entry point asks RNVersion which signature to use. The 0.41.2 branch passes the plain
 * arguments, and every other version string takes the 0.47.2 branch, which appends a trailing
 * false. A current React context must already exist, since each call reaches the catalyst instance
 * through it.
 */
package com.lanrovan.android.rn.bridge.compat;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.util.FileUtils;

import org.joor.Reflect;

public class CatalystInstanceCompat {

    public static void loadScriptFromFile(String path) {
        if (RNVersion.is_41_2()) {
            loadScriptFromFile_41(path);
        } else {
            loadScriptFromFile_47(path);
        }
    }

    public static void loadScriptFromAssets(String path) {
        if (RNVersion.is_41_2()) {
            loadScriptFromAssets_41(path);
        } else {
            loadScriptFromAssets_47(path);
        }
    }

    private static void loadScriptFromFile_41(String path) {
        // The same path fills both string parameters.
        Reflect.on(ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext().getCatalystInstance())
            .call("loadScriptFromFile", path, path);
    }

    private static void loadScriptFromAssets_41(String path) {
        // A path already in assets form is kept as it is, and any other path is converted with
        // FileUtils.getAssetsPath before it reaches the asset manager.
        Reflect.on(ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext().getCatalystInstance())
            .call("loadScriptFromAssets", ReactBridgeSDK.getApplication().getAssets(),
                FileUtils.isAssetsPath(path) ? path : FileUtils.getAssetsPath(path));
    }

    private static void loadScriptFromFile_47(String path) {
        Reflect.on(ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext().getCatalystInstance())
            .call("loadScriptFromFile", path, path, false);
    }

    private static void loadScriptFromAssets_47(String path) {
        Reflect.on(ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext().getCatalystInstance())
            .call("loadScriptFromAssets", ReactBridgeSDK.getApplication().getAssets(),
                FileUtils.isAssetsPath(path) ? path : FileUtils.getAssetsPath(path), false);
    }

}
