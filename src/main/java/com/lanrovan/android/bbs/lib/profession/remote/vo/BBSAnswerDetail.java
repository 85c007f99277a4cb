package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of answer_detail: one answer with its question.
 */
public class BBSAnswerDetail {
    public DataBean data;

    public static class DataBean {
        public boolean favorited;
        public boolean liked;
        public boolean followed;
        public boolean showFollow;
        public boolean hasNext;
        public boolean hasPrevious;
        public String title;
        public String name;
    }
}
