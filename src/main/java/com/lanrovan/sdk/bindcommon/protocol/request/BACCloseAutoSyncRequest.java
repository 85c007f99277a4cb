package com.lanrovan.sdk.bindcommon.protocol.request;

import com.google.gson.annotations.SerializedName;

/**
 * Turns off the automatic sync of one bank entry.
 */
public class BACCloseAutoSyncRequest
{
	@SerializedName("entryId")
	public long entryId;
}
