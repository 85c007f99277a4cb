package com.lanrovan.android.rn.bridge.vo;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One SDK's bundle on the update server (bundle per SDK): its name and version, where it is and
 * its SHA-1.
 */
@Keep
public class BundleMetaV2 {
    @SerializedName("rn")
    public NameVersion rn;
    @SerializedName("url")
    public String url;
    @SerializedName("shasum")
    public String shasum;

    public static String getModuleName(String bundleName) {
        return bundleName.replace("@wac/", "");
    }
}
