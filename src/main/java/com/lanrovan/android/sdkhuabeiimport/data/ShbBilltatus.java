package com.lanrovan.android.sdkhuabeiimport.data;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The state of a Huabei import task: running, done or failed, with the crawler's message.
 */
@Keep
public class ShbBilltatus implements CCMObjectConvertable<ShbBilltatus> {
    public static final int RUNNING = 0;
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public ShbBilltatus fromJson(String json) {
        return new Gson().fromJson(json, ShbBilltatus.class);
    }
}
