package com.lanrovan.android.socialsecurity.support.reactnative.reactview;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanrovan.android.socialsecurity.support.reactnative.reactview.block.BlockViewManager;
import com.lanrovan.sdk.socialsecurity.reactview.webview.ReactWebviewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The support SDK's native views for RN pages: RCTBlockView and AndroidWebView.
 */
public class AndroidReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new BlockViewManager(),
                new ReactWebviewManager()
        );
    }
}
