package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;

public class BundleUtil {

    /**
     * Puts each parameter of the query string ("a=1&b=2") in the bundle as a string.
     */
    public static Bundle parseQS2Bundle(Bundle bundle, String qs) {
        if (!TextUtils.isEmpty(qs)) {
            Uri uri = Uri.parse("qs://bundle?" + qs);
            for (String key : uri.getQueryParameterNames()) {
                bundle.putString(key, uri.getQueryParameter(key));
            }
        }
        return bundle;
    }

    /**
     * Puts each value of the JSON object in the bundle as a string.
     */
    public static Bundle parseJSONObejct2Bundle(Bundle bundle, JSONObject json) {
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, String.valueOf(json.opt(key)));
            }
        }
        return bundle;
    }
}
