package com.lanrovan.sdk.bindassacc.link.vo.bean;

import java.util.List;

/**
 * One way into an online bank (its access), with the input types it offers.
 */
public class TDNbkBankAccess {
	public long bankId;
	public String accessName;
	public String accessTitle;
	public boolean isAvailable;
	public boolean supportCreditCard;
	public String openUrl;
	public String forgetUrl;
	public List<TDBankAccessInputLoginType> accessInputLoginTypes;
}
