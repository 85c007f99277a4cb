package com.lanrovan.sdk.bindcommon.protocol.result;

import com.google.gson.annotations.SerializedName;

/**
 * Import progress of one entry: status 2 importing, 1 done, anything else failed.
 */
public class BACNbkImportProgress
{
	@SerializedName("entryId")
	public long entryId;

	@SerializedName("status")
	public int status;

	@SerializedName("message")
	public String message;

	@SerializedName("processPercent")
	public Integer processPercent;
}
