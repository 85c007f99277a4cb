/*
 * React Native module "DebugSettingModule" whose openDebugSetting opens the DeBugSettingsActivity
 * screen from JS.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanrovan.android.socialsecurityloansdk.activity.DeBugSettingsActivity;

public class DebugSettingModule extends ReactContextBaseJavaModule {

    public DebugSettingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DebugSettingModule";
    }

    @ReactMethod
    public void openDebugSetting(){
        Intent intent = new Intent(getReactApplicationContext(), DeBugSettingsActivity.class);
        // The activity is started from the current Activity rather than the application context,
        // so Android needs no new-task flag.
        getCurrentActivity().startActivity(intent);
    }

}
