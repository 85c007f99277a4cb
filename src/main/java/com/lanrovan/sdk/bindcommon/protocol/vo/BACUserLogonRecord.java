package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * One bank login: when (seconds), the bank and the account name.
 */
@Message
public class BACUserLogonRecord
{
	@Optional
	@Index(0)
	public long logonTime;

	@Optional
	@Index(1)
	public String bankName;

	@Optional
	@Index(2)
	public String name;
}
