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

    public static class DataBean {
        public long questionId;
        public int answerCount;
        public String title;
    }
}
