package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Submits a captcha (the older MsgPack interface).
 */
@Message
public class BACNbkLoginSubmitCaptchaRequest
{
}
