package com.lanrovan.lib.link.vo;

public class TDBindTaoBaoData extends TDBaseData {
	public boolean autoLogin;
	public boolean autoSync;
	public boolean needResult;
	public String loginName;
	public String additionalRequestKey;
	public String extraParam;
}
