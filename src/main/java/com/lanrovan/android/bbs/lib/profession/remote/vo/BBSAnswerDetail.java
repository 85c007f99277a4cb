package com.lanrovan.android.bbs.lib.profession.remote.vo;

import android.databinding.BaseObservable;

/**
 * Answer of answer_detail: one answer with its question.
 */
public class BBSAnswerDetail {
    public DataBean data;

    /**
     * The page of one answer; its head is redrawn when it changes.
     */
    public static class DataBean extends BaseObservable {
        public boolean favorited;
        public boolean liked;
        public boolean followed;
        public boolean showFollow;
        public boolean hasNext;
        public boolean hasPrevious;
        public String title;
        public String name;
        public BasicInfoBean basicInfo;
        public AnswerBean answer;

        /**
         * The head: the question's title and text, the author's avatar and a subtitle.
         */
        public static class BasicInfoBean {
            public String title;
            public String avatar;
            public String subTitle;
            public String content;
        }

        public static class AnswerBean {
            public long id;
            public long userId;
            public String userName;
            public String avatar;
            public String content;
            public int likeCount;
            /**
             * The number of comments.
             */
            public int count;
            public String key;
            /**
             * The answer's place among the question's answers, which asks for its neighbours.
             */
            public String questionId;
        }
    }
}
