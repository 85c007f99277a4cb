package com.lanrovan.lib.link.vo;

public class TDChooseBindData extends TDBaseData {
	public Integer nextAction;
	public Boolean needResult;
	public boolean showEmail;
	public boolean bankOnly;
	public boolean brokerOnly;
	public boolean showProvidentFund;
	public boolean noStockPositions;
	public int source;
	public String extraParam;
}
