package com.finance.asset.data.entity;

/**
 * The image ad of the fund positions.
 */
public class FundPositionAdBean {

    private WelfareBean data;

    public WelfareBean getData() {
        return data;
    }
}
