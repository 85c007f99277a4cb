package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of recommend_answers: one page of the tips tab feed.
 */
public class BBSTipsTabFeedsData {
    public List<DataBean> data;

    public static boolean isEmpty(BBSTipsTabFeedsData vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    public static class DataBean {
        /**
         * The answer's place in the feed, which asks for the page after it.
         */
        public String id;
        public long questionId;
        public long answerId;
        public int readCount;
        public int agreeCount;
        public String title;
        public String content;
        public String avatar;
        public String userName;
        public String userUrl;
        public String verifyIcon;
    }
}
