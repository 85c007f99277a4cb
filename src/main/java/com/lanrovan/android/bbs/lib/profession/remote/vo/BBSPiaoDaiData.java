package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of piaodai/get_active: the ribbon ad shown on the home tab, if any.
 */
public class BBSPiaoDaiData {
    public DataBean data;

    public static boolean isEmpty(BBSPiaoDaiData vo) {
        return vo == null || vo.data == null;
    }

    public static class DataBean {
        public String id;
        public String url;
        public String imageUrl;
        public String linkUrl;
    }
}
