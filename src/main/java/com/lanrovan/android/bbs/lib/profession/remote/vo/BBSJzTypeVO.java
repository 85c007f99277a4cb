package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of jz_rec_tag_list: the tag tabs of the bookkeeping home.
 */
public class BBSJzTypeVO {
    public List<DataBean> data;

    public static boolean isEmpty(BBSJzTypeVO vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    public static class DataBean {
        public int id;
        public String name;
    }
}
