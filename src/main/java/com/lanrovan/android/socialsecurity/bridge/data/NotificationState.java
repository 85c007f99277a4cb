/*
 * Adds an isSupportNotificationState flag to PigeonResult's code, message and success.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class NotificationState extends PigeonResult {
    public boolean isSupportNotificationState;
}
