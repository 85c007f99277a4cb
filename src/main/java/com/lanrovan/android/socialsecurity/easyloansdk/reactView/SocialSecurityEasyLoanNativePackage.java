/*
 * Supplies this module's native pieces to React Native. createViewManagers returns one
 * WheelViewManager, and createNativeModules returns one ImagePickerModule bound to the given
 * context. A package takes effect only once it is added to the React Native host's package list.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.reactView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanrovan.android.reactnativewheel.WheelViewManager;
import com.lanrovan.android.socialsecurity.support.reactnative.reactview.ImagePickerModule;

import java.util.Arrays;
import java.util.List;

public class SocialSecurityEasyLoanNativePackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Arrays.<ViewManager>asList(
                new WheelViewManager()
                );
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new ImagePickerModule(reactContext)
        );
    }
}
