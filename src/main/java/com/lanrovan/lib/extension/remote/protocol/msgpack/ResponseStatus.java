package com.lanrovan.lib.extension.remote.protocol.msgpack;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * The status at the head of each MsgPack answer: 200 on success, else a code and the text to show.
 */
@Message
public class ResponseStatus {
	@Index(0)
	public int responseCode;

	@Optional
	@Index(1)
	public String responseInfo;
}
