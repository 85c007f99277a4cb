package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of jz_rec_tag_list: the tag tabs of the bookkeeping home.
 */
public class BBSJzTypeVO {
    public List<DataBean> data;

    public static boolean isEmpty(BBSJzTypeVO vo) {
        return vo == null || vo.data == null || vo.data.isEmpty();
    }

    /**
     * Types are equal when their ids are.
     */
    public static class DataBean implements Serializable {
        public int id;
        public String name;

        @Override
        public boolean equals(Object o) {
            return o instanceof DataBean && ((DataBean) o).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }
}
