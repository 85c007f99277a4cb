package com.finance.asset.data.entity;

import java.util.ArrayList;

/**
 * A group of products under one name; type 1 is the group of the position's own summary.
 */
public class FpClassifyBean {

    private int type;
    private String name;
    private String description;
    private ArrayList<FpItemBean> products;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<FpItemBean> getProducts() {
        return products;
    }
}
