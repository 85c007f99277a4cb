package com.lanrovan.android.socialsecurity.support.reactnative.reactview;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The native image picker that JS finds as "ImagePickerManager".
 */
public class ImagePickerModule extends ReactContextBaseJavaModule {

    public ImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImagePickerManager";
    }
}
