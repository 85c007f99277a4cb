package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of icon_status: what is new on the home tab since the last clicks.
 */
public class BBSSDKModeHomeTabStatus {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * qaUpdated and lessonUpdated say whether the Q&A and lesson entries changed since the times
     * sent; badgeCount is the number of new items.
     */
    public static class DataBean {
        private int badgeCount;
        private boolean qaUpdated;
        private boolean lessonUpdated;
        private int selection;

        public int getBadgeCount() {
            return badgeCount;
        }

        public boolean isTipsBadgeVisible() {
            return qaUpdated;
        }

        public boolean isClassBadgeVisible() {
            return lessonUpdated;
        }

        /**
         * The entry button to select first.
         */
        public int getSelection() {
            return selection;
        }
    }
}
