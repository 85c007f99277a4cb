package com.lanrovan.android.rn.bridge.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The bundle.info packed beside an SDK's bundle: which SDK, in which wax, from which build task.
 */
@Keep
public class BundleInfo {
    @SerializedName("waxInfo")
    public NameVersion waxInfo;
    @SerializedName("sdkInfo")
    public NameVersion sdkInfo;
    @SerializedName("taskId")
    public String taskId;

    /**
     * As JSON, the form JS reads it in.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
