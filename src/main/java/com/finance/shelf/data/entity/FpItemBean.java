package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/**
 * A product of the shelf. Type 0 is a product on sale at a later time (text3 holds its start and
 * the server's time), 1 a plain product, 2 one with a pie of its sold share (text3, percent), 3
 * one sold out.
 */
public class FpItemBean extends BaseBean {

    private String id;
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
    private String url;
    private long serverTimestamp;

    public String getId() {
        return id;
    }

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

    public String getUrl() {
        return url;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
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
