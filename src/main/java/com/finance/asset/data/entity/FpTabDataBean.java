package com.finance.asset.data.entity;

import java.util.ArrayList;

/**
 * The content of one tab of a position's detail: its product groups and the page of cashed
 * products, when all are cashed.
 */
public class FpTabDataBean {

    private String cashedListUrl;
    private boolean hasAllCashed;
    private ArrayList<FpClassifyBean> classifies;

    public String getCashedListUrl() {
        return cashedListUrl;
    }

    public boolean isHasAllCashed() {
        return hasAllCashed;
    }

    public ArrayList<FpClassifyBean> getClassifies() {
        return classifies;
    }
}
