package com.lanrovan.sdk.bindassacc.link.vo.bean;

import com.lanrovan.lib.link.vo.bean.TDNbkBankLoginType;

import java.util.List;

/**
 * An online bank as handed between modules in link data.
 */
public class TDNbkBank {
	public long bankId;
	public String bankName;
	public boolean hasSmsCaptcha;
	public boolean isAvailable;
	public int orderNo;
	public String phone;
	public List<TDNbkBankLoginType> loginTypes;
	public List<TDNbkBankAccess> bankAccess;
}
