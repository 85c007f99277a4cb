package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Asks for the operation config (banners) changed since lastUptTime (0: all).
 */
@Message
public class BACOperationConfigRequest
{
	@Optional
	@Index(0)
	public long lastUptTime;
}
