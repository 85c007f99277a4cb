package com.lanrovan.sdk.bindcommon.protocol.vo;

import com.google.gson.annotations.SerializedName;

/**
 * An account imported under a bank entry: its holder and card numbers.
 */
public class BACNbkBriefAccount
{
	@SerializedName("acountHolder")
	public String acountHolder;

	@SerializedName("cardNos")
	public String cardNos;
}
