package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Asks for import progress (the older MsgPack interface).
 */
@Message
public class BACNbkImportProgressRequest
{
}
