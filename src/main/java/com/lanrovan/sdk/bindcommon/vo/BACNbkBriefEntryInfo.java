/*
 * Holds a bank id, entry id, name and description, with equality decided by bankId alone; for
 * example, entries 1 and 2 of bank 5 are equal.
 */
package com.lanrovan.sdk.bindcommon.vo;

public class BACNbkBriefEntryInfo
{
	public long bankId;
	public long entryId;
	public String name;
	public String description;

	@Override
	public boolean equals(Object o)
	{
		if (o == null || !(o instanceof BACNbkBriefEntryInfo))
			return false;

		return (((BACNbkBriefEntryInfo) o).bankId == bankId);
	}
}
