/*
 * Result base with code, message and success, extended by MessageAlert and NotificationState.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class PigeonResult {
    public int code;
    public String message;
    public boolean success;
}
