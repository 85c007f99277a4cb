package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of verified_add_answer: the new answer.
 */
public class BBSNewAnswer {
    public DataBean data;

    public static class DataBean {
        public long id;
    }
}
