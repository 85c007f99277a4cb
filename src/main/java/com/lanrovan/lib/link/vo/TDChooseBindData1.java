package com.lanrovan.lib.link.vo;

public class TDChooseBindData1 extends TDBaseData {
	public int type;
	public String additionalRequestKey;
}
