package com.lanrovan.sdk.bindcommon.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBrokerDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;

import java.util.List;

/**
 * The user's bound accounts: bank entries and broker accounts.
 */
public class BACNbkDetailedEntryListResult extends BACBaseResult<BACNbkDetailedEntryListResult.Data>
{
	public static class Data
	{
		@SerializedName("entries")
		public List<BACNbkDetailedEntry> entries;

		@SerializedName("brokerDetailedEntries")
		public List<BACBrokerDetailedEntry> brokerDetailedEntries;
	}
}
