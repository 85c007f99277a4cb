package com.lanrovan.lib.link.vo;

/**
 * Opens the account manager; the flags hide a kind of account.
 */
public class TDAssetAccMgrData extends TDBaseData {
	public boolean hideBankAccounts;
	public boolean hideBrokerAccounts;
}
