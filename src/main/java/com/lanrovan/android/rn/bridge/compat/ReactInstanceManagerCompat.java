/*
 * Rebuilds the React context in the background for a named bundle. It instantiates a
 * version-specific helper class by name with its no-argument constructor, then hands it the
 * application, the shared ReactInstanceManager and the bundle name.
 */
package com.lanrovan.android.rn.bridge.compat;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

import org.joor.Reflect;

public class ReactInstanceManagerCompat {

    public static void compatRecreateReactContextInBackground(String bundleName) {
        String clsName = "com.lanrovan.android.rnbridge.compat." + (RNVersion.is_41_2() ? "ReactInstanceManagerCompat_41_2" : "ReactInstanceManagerCompat_47_2");
        Reflect.on(clsName).create().call("recreateReactContextInBackground",
                ReactBridgeSDK.getApplication(),
                ReactBridgeSDK.getReactInstanceManager(),
                bundleName);
    }

}
