package com.lanrovan.android.bbs.lib.profession.remote.vo;

import java.util.List;

/**
 * Answer of award/list: who rewarded a thread or answer.
 */
public class BBSRewardList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<AwardListBean> awardList;

        public int getCount() {
            return count;
        }

        public List<AwardListBean> getAwardList() {
            return awardList;
        }

        public static class AwardListBean {
            private String headImg;

            public String getHeadImg() {
                return headImg;
            }
        }
    }
}
