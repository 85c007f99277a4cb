/*
 * Registers this app's native pieces with React Native: WheelViewManager as the single view
 * manager, plus five native modules, each built around the given ReactApplicationContext.
 */
package com.lanrovan.socialsecurity;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanrovan.android.reactnativewheel.WheelViewManager;
import com.lanrovan.android.socialsecurity.idcardscan.reactView.IDCardScanModule;
import com.lanrovan.android.socialsecurity.msjrloansdk.reactView.InputMethodModle;
import com.lanrovan.android.socialsecurity.support.reactnative.reactview.ImagePickerModule;
import com.lanrovan.android.socialsecurity.whtloansdk.reactView.LivenessNoteModule;
import com.lanrovan.android.obsaro.reactview.LocationModule;

import java.util.Arrays;
import java.util.List;

public class SocialSecurityAppNativePackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(
            ReactApplicationContext reactContext) {
        // Fresh instances are created on each call. The Arrays.asList result has a fixed size, so
        // callers cannot add or remove entries.
        return Arrays.<ViewManager>asList(
                new WheelViewManager()
        );
    }

    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        // Every module receives the context passed to this method, and the returned list keeps the
        // order written here.
        return Arrays.<NativeModule>asList(
                new ImagePickerModule(reactContext),
                new LivenessNoteModule(reactContext),
                new LocationModule(reactContext),
                new IDCardScanModule(reactContext),
                new InputMethodModle(reactContext)
        );
    }


}
