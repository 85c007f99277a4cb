package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of the home feed: its items, newest first.
 */
public class BBSHomeTabFeedsData {
    public List<DataBean> data;

    public static boolean isEmpty(BBSHomeTabFeedsData vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    public static class DataBean {
        public long id;
        /**
         * The position of the item in the feed; the next page starts after it.
         */
        public long sortId;
        public long targetId;
        public long answerId;
        public long groupId;
        public long categoryId;
        public int feedType;
        public int reasonType;
        public int readCount;
        public int likeCount;
        public int agreeCount;
        public int answerCount;
        public String title;
        public String content;
        public String imageUrl;
        public String avatarUrl;
        public String nickName;
        public String groupName;
        public String sourceName;
        public String reasonText;
        public String detailUrl;
        public String userUrl;
        public String verifyIconUrl;
    }
}
