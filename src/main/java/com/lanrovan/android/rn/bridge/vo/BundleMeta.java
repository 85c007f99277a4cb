package com.lanrovan.android.rn.bridge.vo;

import android.support.annotation.Keep;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A single bundle on the update server: where it is and its SHA-1.
 */
@Keep
public class BundleMeta {
    public String url;
    public String shasum;

    public static BundleMeta from(JSONObject object) {
        BundleMeta meta = new BundleMeta();
        meta.url = object.optString("url");
        meta.shasum = object.optString("shasum");
        return meta;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BundleMeta)) {
            return false;
        }
        BundleMeta other = (BundleMeta) obj;
        return TextUtils.equals(url, other.url) && TextUtils.equals(shasum, other.shasum);
    }
}
