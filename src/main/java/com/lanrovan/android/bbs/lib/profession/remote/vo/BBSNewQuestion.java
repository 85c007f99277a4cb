package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of verified_add_question: the new question.
 */
public class BBSNewQuestion {
    public DataBean data;

    public static class DataBean {
        public long id;
    }
}
