/*
 * Adds a message count to the shared code, success and message fields.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class MessageAlert extends PigeonResult{
    /**
     * 消息数量
     */
    public int messageCount;
}
