package com.lanrovan.android.bbs.nano.reward.model;

/**
 * Answer of copper_info: the user's coins and how much may be given at once, per day and in all.
 */
public class RewardUserInfoEntity {
    private DataBean data;

    public DataBean getRewardLimit() {
        return data;
    }

    public static class DataBean {
        private int coins;
        private String headImgUrl;
        private int oneTimeLimit;
        private int dayLimit;
        private int totalLimit;

        public int getCoins() {
            return coins;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getOneTimeLimit() {
            return oneTimeLimit;
        }

        public int getDayLimit() {
            return dayLimit;
        }

        public int getTotalLimit() {
            return totalLimit;
        }
    }
}
