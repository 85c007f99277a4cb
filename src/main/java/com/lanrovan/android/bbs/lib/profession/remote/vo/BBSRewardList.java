package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of award/list: who rewarded a thread or answer.
 */
public class BBSRewardList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
