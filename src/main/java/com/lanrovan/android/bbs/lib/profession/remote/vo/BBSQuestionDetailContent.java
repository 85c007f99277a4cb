package com.lanrovan.android.bbs.lib.profession.remote.vo;

import android.databinding.BaseObservable;

import java.util.List;

/**
 * Answer of answer_list: one page of a question's answers.
 */
public class BBSQuestionDetailContent {
    public List<DataBean> data;

    public static boolean isEmpty(BBSQuestionDetailContent vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    /**
     * One answer; its row is redrawn when it changes.
     */
    public static class DataBean extends BaseObservable {
        public long answerId;
        public long userId;
        public String userName;
        public String avatar;
        public String content;
        public int likeCount;
        public int commentCount;
        public boolean liked;
        /**
         * The answer's place in the list, which asks for the page after it.
         */
        public String cursor;

        /**
         * Redraws the answer after its like changed.
         */
        public void like() {
            notifyChange();
        }
    }
}
