package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Answer of the older MsgPack import progress interface.
 */
@Message
public class BACNbkImportProgressResult
{
	@Optional
	@Index(0)
	public ResponseStatus status;
}
