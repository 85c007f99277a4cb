/*
 * Reads the bundled wax-config.json asset and answers questions about its rnBundle section:
 * whether the bundle was built locally, and which shasum belongs to a bundle. init must run first,
 * and until it parses the file successfully every query returns false or null.
 */
package com.lanrovan.android.rn.bridge.config;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.rn.bridge.util.FileUtils;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaxConfig {

    private static JSONObject sObj;
    /**
     * Boxed so that null can mean not yet computed; the first successful lookup is cached for all
     * later calls.
     */
    private static Boolean sLocalBuild;

    public static void init(Application application) {
        try {
            InputStream is = application.getResources().getAssets().open("wax-config.json");
            String s = FileUtils.getString(is);
            is.close();
            if (!TextUtils.isEmpty(s)) {
                sObj = new JSONObject(s);
            }
        } catch (Exception e) {
            Log.e("WaxConfig", "failed to read wax-config.json", e);
        }
    }

    public static boolean isLocalBuild() {
        if (sObj == null) {
            return false;
        }
        try {
            if (sLocalBuild != null) {
                return sLocalBuild;
            }
            sLocalBuild = sObj.getJSONObject("rnBundle").optBoolean("builtLocally", false);
            return sLocalBuild;
        } catch (JSONException e) {
            return false;
        }
    }

    public static String getSingleBundleShasum() {
        return getShasum(null);
    }

    public static String getShasum(String name) {
        if (sObj == null) {
            return null;
        }
        try {
            JSONObject rnBundleObj = sObj.getJSONObject("rnBundle");
            // With a null or empty name, the whole shasums entry comes back as a string, or an
            // empty string if it is absent; this is the single-bundle form.
            if (TextUtils.isEmpty(name)) {
                return rnBundleObj.optString("shasums");
            }
            // Multi-bundle form, an array of objects. For example, [{name: home, shasum: abc}]
            // queried with home returns abc, and a name with no match returns null.
            JSONArray jsonArray = rnBundleObj.optJSONArray("shasums");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (name.equals(jsonObject.optString("name"))) {
                        return jsonObject.optString("shasum");
                    }
                }
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

}
