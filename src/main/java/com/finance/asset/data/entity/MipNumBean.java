package com.finance.asset.data.entity;

/**
 * The number of the user's running fixed investment plans.
 */
public class MipNumBean {

    private int num;

    public int getNum() {
        return num;
    }
}
