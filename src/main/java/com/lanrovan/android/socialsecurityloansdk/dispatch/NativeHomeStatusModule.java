/*
 * Lets JavaScript record whether a fund search has happened by saving the numeric hasSearchedFund
 * value through SPUtil under the key has_Searched_Fund. JavaScript reaches it as NativeHomeStatus.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.lanrovan.android.socialsecurityloansdk.utils.LogUtil;
import com.lanrovan.android.socialsecurityloansdk.utils.SPUtil;

public class NativeHomeStatusModule extends ReactContextBaseJavaModule {
    public NativeHomeStatusModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeHomeStatus";
    }

    @ReactMethod
    public void saveHasSearchedFund(ReadableMap data) {
        LogUtil.log(data.toString());
        // Stays 0 when the key is missing or holds something other than a number.
        int status = 0;
        if (data.hasKey("hasSearchedFund") && data.getType("hasSearchedFund") == ReadableType.Number) {
            status = data.getInt("hasSearchedFund");
        }
        // When no activity is current the value is not saved at all, not even the default 0.
        if (getCurrentActivity() != null) {
            LogUtil.log(status + "");
            SPUtil.put(getCurrentActivity(), "has_Searched_Fund", status);
        }

    }
}
