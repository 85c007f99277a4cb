package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of answer_list: one page of a question's answers.
 */
public class BBSQuestionDetailContent {
    public List<DataBean> data;

    public static boolean isEmpty(BBSQuestionDetailContent vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    public static class DataBean {
        public long answerId;
        public long userId;
    }
}
