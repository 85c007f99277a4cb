package com.lanrovan.lib.link.vo;

import com.lanrovan.sdk.bindassacc.link.vo.bean.TDNbkBank;
import com.lanrovan.sdk.bindassacc.link.vo.bean.TDNbkBankLoginInfo;

public class TDBindNbkBankData extends TDBaseData {
	public TDNbkBank bank;
	public TDNbkBankLoginInfo entry;
	public long bankId;
	public boolean autoLogin;
	public Boolean autoSwitch;
	public boolean needResult;
	public boolean lastActivity;
	public String additionalRequestKey;
	public String additionalRequest;
	public String extraParam;
}
