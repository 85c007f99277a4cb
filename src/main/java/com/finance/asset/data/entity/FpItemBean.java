package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/**
 * A finance product or position as the finance servers give it: its texts, tags, icon and link.
 */
public class FpItemBean extends BaseBean {

    private String code;
    private int type;
    private String title;
    private String text1;
    private String text2;
    private String text3;
    private String tag1;
    private String tag2;
    private String tag3;
    private List<TagBean> tags;
    private String icon;
    private String url;
    private String eventId;
    private int dataType;

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getEventId() {
        return eventId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * A label beside the title; colors as "#RRGGBB", absent for the default style.
     */
    public static class TagBean {
        private String text;
        private String textColor;
        private String bgColor;
        private String strokeColor;

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getStrokeColor() {
            return strokeColor;
        }
    }
}
