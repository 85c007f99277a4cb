package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of agreement_status: 1 once the user agreed to the forum protocol.
 */
public class BBSProtocolStatus {
    private DataBean data;

    public boolean isAgreed() {
        return data != null && data.status == 1;
    }

    public static class DataBean {
        public int status;
    }
}
