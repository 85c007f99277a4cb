package com.lanrovan.sdk.bindcommon.protocol.request;

import com.google.gson.annotations.SerializedName;

/**
 * Removes (disables) one bank entry from the user's bound accounts.
 */
public class BACNbkEntryDisableRequest
{
	@SerializedName("entryId")
	public long entryId;
}
