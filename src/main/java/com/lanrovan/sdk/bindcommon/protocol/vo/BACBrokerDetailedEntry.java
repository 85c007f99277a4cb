package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

/**
 * A bound broker account.
 */
public class BACBrokerDetailedEntry
{
	@SerializedName("accountId")
	public long accountId;

	@SerializedName("brokerId")
	public String brokerId;

	@SerializedName("brokerName")
	public String brokerName;

	@SerializedName("accountHolder")
	public String accountHolder;
}
