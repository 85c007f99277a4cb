package com.lanrovan.android.financelib.http.vo;

/**
 * Server data that carries the server's time of the answer, in milliseconds.
 */
public class BaseBean {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
