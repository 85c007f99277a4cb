package com.finance.asset.data.entity;

import java.util.ArrayList;

/**
 * One area of the asset list. Type 1 is the header (total assets), 2 follows the previous area
 * without a title, 4 holds awards; other types hold holdings under a title.
 */
public class PositionListAreaBean {

    private int type;
    private String title;
    private ArrayList<PositionClassifyBean> classifies;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<PositionClassifyBean> getClassifies() {
        return classifies;
    }
}
