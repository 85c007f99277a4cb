package com.finance.asset.data.entity;

/**
 * One trade: product, amount, operation and its status, with the status color as "#RRGGBB" and
 * an icon code (0 bonus, 1 buy, 2 redeem, 3 withdraw).
 */
public class TradeItemBean {

    private String productName;
    private String amountValue;
    private String operationDesc;
    private String operationStatus;
    private String color;
    private String statusTips;
    private int icon;

    public String getProductName() {
        return productName;
    }

    public String getAmountValue() {
        return amountValue;
    }

    public String getOperationDesc() {
        return operationDesc;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getColor() {
        return color;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public int getIcon() {
        return icon;
    }
}
