package com.lanrovan.lib.link.vo;

public class TDStockData extends TDBaseData {
	public String name;
	public String code;
	public String marketCode;
	public String internalMarketCode;
}
