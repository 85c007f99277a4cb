package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of question_types: the question categories.
 */
public class BBSQuestionType {
    public List<DataBean> data;

    public static boolean isEmpty(BBSQuestionType vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    public static class DataBean {
        public int id;
        public String name;
    }
}
