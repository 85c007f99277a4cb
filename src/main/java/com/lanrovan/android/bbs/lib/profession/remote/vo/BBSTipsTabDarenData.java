package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of daren/get_list: one page of expert users.
 */
public class BBSTipsTabDarenData {
    public List<DataBean> list;

    public static boolean isEmpty(BBSTipsTabDarenData vo) {
        return vo == null || vo.list == null || vo.list.isEmpty();
    }

    public static class DataBean {
        public long uid;
        public boolean hidden;
        public boolean followed;
        public int answerCount;
        public String avatar;
        public String nickname;
        public String homeUrl;
        public String verifyIcon;
    }
}
