package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACUserLogonRecord;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * The user's bank login records.
 */
@Message
public class BACUserLogonTraceResult
{
	@Optional
	@Index(0)
	public ResponseStatus status;

	@Optional
	@Index(1)
	public List<BACUserLogonRecord> records;
}
