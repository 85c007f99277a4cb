package com.lanrovan.sdk.bindassacc.link.vo.bean;

/**
 * A login entry of an online bank (one bound account) as handed between modules.
 */
public class TDNbkBankLoginInfo {
	public long id;
	public int nbkInputType;
	public long bankId;
	public String entryName;
	public long importedTime;
	public int importedStatus;
	public String errMsg;
	public String importingTid;
	public boolean hasPwd;
	public boolean isDeleted;
	public Boolean realNameAuthentication;
	public String accessName;
}
