package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of topic/get_list: the topics of the home tab.
 */
public class BBSTopic {
    public List<DataBean> data;

    public static boolean isEmpty(BBSTopic vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    public static class DataBean {
        public String title;
        public String desc;
        public String imageUrl;
        public String url;
    }
}
