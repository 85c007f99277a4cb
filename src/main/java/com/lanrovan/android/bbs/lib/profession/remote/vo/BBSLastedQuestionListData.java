package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of get_question_list: one page of the latest questions.
 */
public class BBSLastedQuestionListData {
    public List<DataBean> data;

    public static boolean isEmpty(BBSLastedQuestionListData vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    public static boolean hasNoData(BBSLastedQuestionListData vo) {
        return isEmpty(vo);
    }

    public static boolean isAnonymous(DataBean dataBean) {
        return dataBean != null && dataBean.userStatus == 0;
    }

    public static class DataBean {
        public long questionId;
        public int answerCount;
        public String title;
        public String content;
        public String postTime;
        public String avatar;
        public String userName;
        /**
         * 0 for a question asked anonymously, 1 under the user's name.
         */
        public int userStatus;
        public String userUrl;
        /**
         * The question's place in the list, which asks for the page after it.
         */
        public String cursor;
    }
}
