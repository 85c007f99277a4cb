package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * The cached bank login records, newest first, and the time of the newest.
 */
@Message
public class BACLoginTrackCollection
{
	@Optional
	@Index(0)
	public List<BACUserLogonRecord> loginTracks;

	@Optional
	@Index(1)
	public long lastUpdateTime;
}
