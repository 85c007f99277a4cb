package com.lanrovan.sdk.bindcommon.protocol.result;

/**
 * Answer to turning an entry's auto sync off; only its code and error are read.
 */
public class BACCloseAutoSyncResult extends BACBaseResult<Object>
{
}
