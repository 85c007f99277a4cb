package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Downloads the public key certificate in the given format ("der").
 */
@Message
public class BACNbkPublicKeyRequest
{
	@Optional
	@Index(0)
	public String type;
}
