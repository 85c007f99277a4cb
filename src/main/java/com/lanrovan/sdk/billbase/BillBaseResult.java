package com.lanrovan.sdk.billbase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of one bill import (a bank entry or a mailbox) as the import screens read it: a
 * status code (880 waiting ... 888 done) with its message and times. It is its own JSON form.
 */
public class BillBaseResult extends JSONObject {

    private void set(String name, Object value) {
        try {
            put(name, value);
        } catch (JSONException ignored) {
            // only a null name throws
        }
    }

    public int getStatus() {
        return optInt("status");
    }

    /**
     * Also records when the status was set.
     */
    public void setStatus(int status) {
        set("status", status);
        set("statusTime", System.currentTimeMillis());
    }

    public long getStatusTime() {
        return optLong("statusTime");
    }

    public void setMessage(String message) {
        set("message", message);
    }

    public long getStartTime() {
        return optLong("startTime");
    }

    public void setStartTime(long startTime) {
        set("startTime", startTime);
    }

    public long getLoginTime() {
        return optLong("loginTime");
    }

    public void setLoginTime(long loginTime) {
        set("loginTime", loginTime);
    }

    public void setErrorTime(long errorTime) {
        set("errorTime", errorTime);
    }

    public void setSyncTime(long syncTime) {
        set("syncTime", syncTime);
    }

    public void setRefreshTime(long refreshTime) {
        set("refreshTime", refreshTime);
    }

    public void setNextTime(long nextTime) {
        set("nextTime", nextTime);
    }
}
