package com.lanrovan.lib.link.vo;

import com.lanrovan.lib.link.vo.bean.TDBroker;

public class TDBindBrokerData extends TDBaseData {
	public boolean autoLogin;
	public boolean needResult;
	public TDBroker broker;
	public String brokerId;
}
