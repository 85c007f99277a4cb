package com.finance.shelf.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of shelf products: its name and tags, the company behind it (whose flag color marks
 * it), its products and the page with all of them.
 */
public class FpClassifyBean {

    private int id;
    private String name;
    private String description;
    private List<String> tags;
    private String url;
    private String moreText;
    private BusinessCompBean businessComp;
    private ArrayList<FpItemBean> products;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public String getMoreText() {
        return moreText;
    }

    public BusinessCompBean getBusinessComp() {
        return businessComp;
    }

    public ArrayList<FpItemBean> getProducts() {
        return products;
    }

    public static class BusinessCompBean {
        private String flagColor;

        public String getFlagColor() {
            return flagColor;
        }
    }
}
