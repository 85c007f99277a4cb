package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.lanrovan.sdk.socialsecurity.data.NotificationState;

public class NotificationStateUtil {

    /**
     * success: the user lets the app show notifications.
     */
    public static NotificationState getNotificationState(Context context) {
        NotificationState state = new NotificationState();
        state.isSupportNotificationState = true;
        state.success = NotificationManagerCompat.from(context).areNotificationsEnabled();
        return state;
    }
}
