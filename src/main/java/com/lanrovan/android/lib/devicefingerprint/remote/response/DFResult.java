package com.lanrovan.android.lib.devicefingerprint.remote.response;

/**
 * The server's answer: code 0 for success, else an error message; data is the result.
 */
public class DFResult<T> {

    public int code;

    public String error;

    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
