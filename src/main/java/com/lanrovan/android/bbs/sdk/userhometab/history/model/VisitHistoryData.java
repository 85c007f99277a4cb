package com.lanrovan.android.bbs.sdk.userhometab.history.model;

import java.util.List;

/**
 * Answer of my_view_record: the pages the user visited, newest first.
 */
public class VisitHistoryData {
    public List<DataBean> data;

    public static class DataBean {
        private String time;
        private String content;
        private int type;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
