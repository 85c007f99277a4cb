/*
 * Registers NativeDispatchModule and nine other native modules with React Native through a single
 * package, and registers no view managers.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanrovan.android.obsaro.reactview.LocationModule;
import com.lanrovan.android.socialsecurity.support.reactnative.reactview.ImagePickerModule;

import java.util.Arrays;
import java.util.List;

public class NativeDispatchPackage implements ReactPackage {
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Returns an empty list, so this package adds no native UI components.
        return Arrays.asList();
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {

        // Each call builds new module instances that share the given context; module names must
        // differ across all registered packages.
        return Arrays.<NativeModule>asList(
                new NativeDispatchModule(reactContext),
                new ToastModule(reactContext),
                new ImagePickerModule(reactContext),
                new BuryPointModule(reactContext),
                new IDCardScanModule(reactContext),
                new CalendarEventModule(reactContext),
                new LivenessNoteModule(reactContext),
                new LocationModule(reactContext),
                new NativeHomeStatusModule(reactContext),
                new DebugSettingModule(reactContext)
        );
    }
}
