package com.sdk.finances.http.model;

import java.util.ArrayList;

/**
 * The tabs of the finance market, and the kind of data they are (dataType).
 */
public class FpTabListBean {

    private int dataType;
    private ArrayList<FpTabBean> classifies;

    public int getDataType() {
        return dataType;
    }

    public ArrayList<FpTabBean> getClassifies() {
        return classifies;
    }
}
