package com.lanrovan.android.messagecentersdk.model;

/**
 * The server's answer to a change: code 0 when it was made, else the error.
 */
public class BaseResult {

    public int code;

    public String error;

    public boolean isSuccess() {
        return code == 0;
    }
}
