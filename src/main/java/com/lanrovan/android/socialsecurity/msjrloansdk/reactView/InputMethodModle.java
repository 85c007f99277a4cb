/*
 * React Native module exposed to JavaScript as InputMethodManager. Its one method toggles the soft
 * keyboard, then resolves the promise with null.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk.reactView;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class InputMethodModle extends ReactContextBaseJavaModule {

    private final ReactApplicationContext mReactContext;

    public InputMethodModle(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @ReactMethod
    public void showDetectorWithResolve(Promise promise) {
        // Uses the React application context, so no current activity is needed.
        InputMethodManager imm = (InputMethodManager) mReactContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling shows the keyboard if it is hidden and hides it if it is shown. HIDE_NOT_ALWAYS
        // leaves a keyboard that was shown with SHOW_FORCED visible.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        if (promise != null) {
            promise.resolve(null);
        }
    }

    @Override
    public String getName() {
        return "InputMethodManager";
    }

}
