/*
 * Copies data into Intent extras from several sources: environment and SDK fields, a query string,
 * a JSONObject, and Neutron Params. Each method returns the intent it was given, so calls can be
 * chained. Params prefers its JSON content and falls back to its map only when the content is
 * empty.
 */
package com.lanrovan.android.socialsecurity.support.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.socialsecurity.support.mode.Environment;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentUtil {

    /**
     * A null intent is returned unchanged. The environment values keep the types declared in
     * Environment.
     */
    public static Intent putEnvironmentExtras(Intent intent) {
        if (intent != null) {
            intent.putExtra("tesla", Environment.getEnvironment().tesla);
            intent.putExtra("nodeActivity", Environment.getEnvironment().nodeActivity);
            intent.putExtra("insuranceSdk", Environment.getEnvironment().insuranceSdk);
            intent.putExtra("teslaLoanDomain", Environment.getEnvironment().teslaLoanDomain);
            intent.putExtra("shandianyidaiDomain", Environment.getEnvironment().shandianyidaiDomain);
            intent.putExtra("type", Environment.getEnvironment().type);
            intent.putExtra("debug", Environment.getEnvironment().debug);
            intent.putExtra("easyLoan", Environment.getEnvironment().easyLoan);
            intent.putExtra("djDomain", Environment.getEnvironment().djDomain);

            intent.putExtra("appVersion", SDKManager.getInstance().getAppVersion());
            // The platform value is converted to a String before it is stored.
            intent.putExtra("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
            intent.putExtra("deviceId", SDKManager.getInstance().getDeviceId());
            intent.putExtra("marketCode", SDKManager.getInstance().getMarketCode());
            intent.putExtra("packageName", SDKManager.getInstance().getContext().getPackageName());
        }
        return intent;
    }

    /**
     * Puts each parameter of the query string ("a=1&b=2") in the intent as a string extra.
     */
    public static Intent parseQS2Intent(Intent intent, String qs) {
        if (!TextUtils.isEmpty(qs)) {
            // The placeholder scheme and host exist only so Uri can parse the query. For
            // "a=1&b=x%20y", the extras are a="1" and b="x y". For a repeated key,
            // getQueryParameter gives the first value.
            Uri uri = Uri.parse("qs://intent?" + qs);
            for (String key : uri.getQueryParameterNames()) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }
        }
        return intent;
    }

    /**
     * Puts each value of the JSON object in the intent as a string extra.
     */
    public static Intent parseJSONObject2Intent(Intent intent, JSONObject json) {
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // String.valueOf turns nested values into JSON text and JSONObject.NULL into
                // "null". For {"n":3,"o":{"x":1}}, the extras are n="3" and o="{\"x\":1}".
                intent.putExtra(key, String.valueOf(json.opt(key)));
            }
        }
        return intent;
    }

    /**
     * If the content is non-empty but is not valid JSON, the exception is printed, no extras are
     * added, and the map is not consulted.
     */
    public static Intent putParams(Intent intent, Params param) {
        if (null != param && null != intent) {
            //如果是json, 强转成 key,value
            String paramsJson = param.getContent();
            if (!TextUtils.isEmpty(paramsJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = String.valueOf(jsonObject.get(key));
                        intent.putExtra(key, value);
                    }
                    return intent;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The map is read only when the content is empty.
                Map<String, String> paramsMap = param.getMap();
                if (null != paramsMap && !paramsMap.isEmpty()) {
                    Iterator iterator = paramsMap.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String pKey = (String) entry.getKey();
                        String pValue = (String) entry.getValue();
                        intent.putExtra(pKey, pValue);
                    }
                }
            }
        }

        return intent;
    }
}
