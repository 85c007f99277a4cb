package com.lanrovan.lib.link.vo.bean;

public class TDNbkBankLoginType {
	public long nbkBankId;
	public int type;
	public String accHint;
	public String pwdHint;
	public String parseRule;
	public boolean isAvailable;
}
