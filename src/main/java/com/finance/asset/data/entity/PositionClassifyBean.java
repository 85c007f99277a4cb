package com.finance.asset.data.entity;

/**
 * One kind of holding in the user's assets (a fund, the wallet, an award), shown as one row.
 */
public class PositionClassifyBean extends FpItemBean {
}
