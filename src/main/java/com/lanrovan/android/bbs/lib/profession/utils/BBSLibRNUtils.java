package com.lanrovan.android.bbs.lib.profession.utils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.lanrovan.android.bbs.lib.profession.widget.block.BlockViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BBSLibRNUtils {

    /**
     * The forum's React Native package: the block view, and the context the login events go to.
     */
    public static class BBSReactPackage implements ReactPackage {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            BBSReactNativeListenerUtils.reactContext = reactContext;
            return new ArrayList<>();
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            return Collections.<ViewManager>singletonList(new BlockViewManager());
        }
    }

    /**
     * Tells the forum's React Native pages of the host's logon and logout, as device events.
     */
    public static class BBSReactNativeListenerUtils {
        private static ReactApplicationContext reactContext;

        public static void notifyUserLogon() {
            emit("BBSUserLogon");
        }

        public static void notifyUserLogout() {
            emit("BBSUserLogout");
        }

        private static void emit(String event) {
            if (reactContext != null) {
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, null);
            }
        }
    }
}
