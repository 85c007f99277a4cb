package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * Whether the user has bound a phone number, and which.
 */
@Message
public class BACUserPhoneBindStateResult
{
	@Optional
	@Index(0)
	public ResponseStatus status;

	@Optional
	@Index(1)
	public Boolean isBind;

	@Optional
	@Index(2)
	public String associatedPhone;
}
