package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of get_recommend_question: the questions recommended on the home tab.
 */
public class BBSHomeTabFeedsTipsData {
    public List<DataBean> data;

    public static boolean isEmpty(BBSHomeTabFeedsTipsData vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    /**
     * Whether the questions are not known yet (no answer or none in it).
     */
    public static boolean isNull(BBSHomeTabFeedsTipsData vo) {
        return vo == null || vo.data == null;
    }

    public static class DataBean {
        public List<UserBean> users;
        public long questionId;
        public int answerCount;
        public String title;
    }

    /**
     * One of the users who answered.
     */
    public static class UserBean {
        public String avatar;
    }
}
