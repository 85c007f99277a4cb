package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Asks for a new picture captcha (the older MsgPack interface).
 */
@Message
public class BACNbkLoginRefreshCaptchaRequest
{
}
