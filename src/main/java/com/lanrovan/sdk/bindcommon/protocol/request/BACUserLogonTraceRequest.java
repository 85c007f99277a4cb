package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Asks for up to count bank login records, forward from lastUpdateTime (seconds).
 */
@Message
public class BACUserLogonTraceRequest
{
	@Optional
	@Index(0)
	public boolean forward;

	@Optional
	@Index(1)
	public long lastUpdateTime;

	@Optional
	@Index(2)
	public int count;
}
