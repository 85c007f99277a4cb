package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of get_recommend_tag_with_mc: the user's groups and groups they may like.
 */
public class BBSHomeTabTagData {
    public DataBean data;

    public static class DataBean {
        public List<MyTagBean> myTags;
        public List<MaybeLikeTagBean> maybeLikeTags;

        /**
         * A group the user follows, with the number of new posts since the last visit.
         */
        public static class MyTagBean {
            public int id;
            public String tagName;
            public String tagIcon;
            public int updateCount;
        }

        /**
         * A group offered to the user; weight orders them.
         */
        public static class MaybeLikeTagBean {
            public int id;
            public String name;
            public String icon;
            public int memberCount;
            public int weight;
        }
    }
}
