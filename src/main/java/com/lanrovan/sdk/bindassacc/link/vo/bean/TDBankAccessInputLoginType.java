package com.lanrovan.sdk.bindassacc.link.vo.bean;

/**
 * An input type of a bank access: what the account and password fields ask for.
 */
public class TDBankAccessInputLoginType {
	public long bankId;
	public String accessName;
	public int type;
	public String accTitle;
	public String pwdTitle;
	public String accHint;
	public String pwdHint;
	public String parseRule;
	public boolean isAvailable;
}
