package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Logs in with a bound entry (the older MsgPack interface).
 */
@Message
public class BACNbkLoginByEntryRequest
{
}
