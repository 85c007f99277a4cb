package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A bound bank entry with the accounts imported under it.
 */
public class BACNbkDetailedEntry
{
	@SerializedName("entry")
	public BACNbkEntry entry;

	@SerializedName("briefAccounts")
	public List<BACNbkBriefAccount> briefAccounts;
}
