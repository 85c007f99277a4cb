/*
 * Adds a messageCount integer to PigeonResult's code, message and success.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class MessageAlert extends PigeonResult {
    public int messageCount;
}
