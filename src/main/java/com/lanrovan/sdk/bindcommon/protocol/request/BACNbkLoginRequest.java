package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Logs in to an online bank (the older MsgPack interface; its fields are sent by BAALoginRequest now).
 */
@Message
public class BACNbkLoginRequest
{
}
