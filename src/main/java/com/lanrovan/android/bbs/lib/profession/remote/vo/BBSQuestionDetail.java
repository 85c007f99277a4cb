package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;
import java.util.Map;

/**
 * Answer of question_detail: one question.
 */
public class BBSQuestionDetail {
    public DataBean data;

    public static boolean isEmpty(BBSQuestionDetail vo) {
        return vo == null || vo.data == null;
    }

    public static boolean isAnonymous(BBSQuestionDetail vo) {
        return vo != null && vo.data != null && vo.data.userStatus == 0;
    }

    public static class DataBean {
        public long userId;
        public int answerCount;
        public int followCount;
        public boolean followed;
        public String title;
        public String content;
        public String createTime;
        public String avatar;
        public String userName;
        /**
         * 0 for a question asked anonymously, 1 under the user's name.
         */
        public int userStatus;
        /**
         * Rows of the question's details: each map is a label and its values.
         */
        public List<Map<String, List<String>>> information;
    }
}
