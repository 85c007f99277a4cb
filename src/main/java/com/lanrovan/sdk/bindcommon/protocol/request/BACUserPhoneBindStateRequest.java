package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Message;

/**
 * Asks whether the user has bound a phone number; the headers name the user.
 */
@Message
public class BACUserPhoneBindStateRequest
{
}
