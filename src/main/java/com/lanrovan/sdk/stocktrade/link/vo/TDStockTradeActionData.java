package com.lanrovan.sdk.stocktrade.link.vo;

import com.lanrovan.lib.link.vo.TDBaseData;

/**
 * Opens the stock trade module: actionType 1 binds the broker brokerId.
 */
public class TDStockTradeActionData extends TDBaseData {
	public int actionType;
	public String brokerId;
}
