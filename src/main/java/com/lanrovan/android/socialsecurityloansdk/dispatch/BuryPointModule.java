/*
 * React Native module "NativeBuryPoint" whose logEvent flattens a JS map into string pairs and
 * passes them to PointSDK.logEvent. The "eventCode" key becomes the event name, and the other
 * usable keys become attributes. The stored user id and SDK version, mark code and device id are
 * added to the attributes.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.lanrovan.android.socialsecurityloansdk.utils.LogUtil;
import com.lanrovan.android.socialsecurityloansdk.utils.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

public class BuryPointModule extends ReactContextBaseJavaModule {

    /**
     * Context used to read the stored user id through SPUtil.
     */
    Context mContext;

    public BuryPointModule(ReactApplicationContext context) {
        super(context);
        mContext = context;
    }

    @Override
    public String getName() {
        return "NativeBuryPoint";
    }

    @ReactMethod
    public void logEvent(ReadableMap param) {

        LogUtil.log("logEvent init :" + param);

        Map<String, String> map = new HashMap<>();
        // A String event code is used as is. A Number is read with getInt, so for example 3.7
        // becomes "3". Null becomes the text "null", and any other type leaves the code as "".
        ReadableType type = param.getType("eventCode");
        String eventCode = "";
        if (type == ReadableType.String) {
            eventCode = param.getString("eventCode");
        } else if (type == ReadableType.Number) {
            eventCode = param.getInt("eventCode") + "";
        } else if (type == ReadableType.Null) {
            eventCode = "null";
        }

        // The id is added only when it is non-empty. A JS key named "wjfuserid" would overwrite
        // it, because the JS keys are copied afterwards.
        String wjfuserid = (String) SPUtil.get(mContext, "wjfUserId", "");
        if (!TextUtils.isEmpty(wjfuserid)) {
            map.put("wjfuserid", wjfuserid);
        }

        ReadableMapKeySetIterator iterator = param.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            String value = "";
            type = param.getType(key);
            if (type == ReadableType.String) {
                value = param.getString(key);
            } else if (type == ReadableType.Number) {
                value = param.getInt(key) + "";
            } else if (type == ReadableType.Null) {
                value = "";
            }

            // Empty strings, nulls and any booleans, maps or arrays are dropped. eventCode is
            // skipped because it is passed separately as the event name.
            if (!TextUtils.isEmpty(value) && !key.equals("eventCode")) {
                map.put(key, value);
            }
        }

        // These four are put last, so they override any JS keys with the same names.
        map.put("platform", "91 ");
        map.put("version", SDKManager.getInstance().getVersion());
        map.put("markCode", SDKManager.getInstance().getMarkCode());
        map.put("deviceId", SDKManager.getInstance().getDeviceId());

        String log = "logEvent last :" + eventCode + "\n" + map.toString();
        LogUtil.log(log);

        PointSDK.logEvent(eventCode, map);
    }

}
