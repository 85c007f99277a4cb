/*
 * Gson-mapped bundle entry holding rn and wax name-version pairs, a download url and a shasum.
 * forList parses a JSON array of such entries and falls back to an empty immutable list if parsing
 * throws. getModuleName strips the "@wac/" prefix.
 */
package com.lanrovan.android.rn.bridge.vo;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

@Keep
public class WaxBundle {

    @SerializedName("rn")
    public NameVersion rn;
    @SerializedName("wax")
    public NameVersion wax;
    @SerializedName("url")
    public String url;
    @SerializedName("shasum")
    public String shasum;

    public static String getModuleName(String bundleName) {
        return bundleName.replace("@wac/", "");
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (!(obj instanceof WaxBundle)) {
            return false;
        }
        WaxBundle other = (WaxBundle) obj;
        // url and shasum are compared null-safely by TextUtils, but rn and wax go through
        // NameVersion.equals, so this instance's rn and wax must be non-null.
        return TextUtils.equals(this.url, other.url)
                && TextUtils.equals(this.shasum, other.shasum)
                && this.rn.equals(other.rn)
                && this.wax.equals(other.wax);
    }

    public static List<WaxBundle> forList(String json) {
        // The fallback from Collections.emptyList() is immutable, so callers cannot add to it.
        List<WaxBundle> waxBundles = Collections.emptyList();
        try {
            Type type = new TypeToken<List<WaxBundle>>() {
            }.getType();
            // Gson returns null rather than throwing for null or empty input, so this can hand
            // back null instead of the empty fallback.
            waxBundles = new Gson().fromJson(json, type);
        } catch (Exception e) {
            // malformed json yields an empty list
        }
        return waxBundles;
    }
}
