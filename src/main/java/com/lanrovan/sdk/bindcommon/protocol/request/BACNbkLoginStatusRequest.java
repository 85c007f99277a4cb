package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Asks for a login task's status (the older MsgPack interface).
 */
@Message
public class BACNbkLoginStatusRequest
{
}
