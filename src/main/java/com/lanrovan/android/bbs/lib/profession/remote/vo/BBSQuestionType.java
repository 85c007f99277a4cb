package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of question_types: the question categories.
 */
public class BBSQuestionType {
    public List<DataBean> data;

    public static boolean isEmpty(BBSQuestionType vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    /**
     * Types are equal when their ids are.
     */
    public static boolean isEmpty(List<DataBean> types) {
        return types == null || types.isEmpty();
    }

    public static class DataBean implements Serializable {
        public int id;
        public String name;

        @Override
        public boolean equals(Object o) {
            return o instanceof DataBean && ((DataBean) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }
}
