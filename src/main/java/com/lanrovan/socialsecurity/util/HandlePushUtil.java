/*
 * Turns a push message into a system notification. showPushNotification picks sound, vibration or
 * light defaults from the message's notify type, and on Android O and later it registers a channel
 * keyed by the package name. It then builds the notification with the message content as both the
 * collapsed and the expanded text, and posts it under an id taken from NotificationIdCofig.
 * buildPushIntent supplies the tap action: a PendingIntent that opens SplashActivity with the
 * message content, URL and uuid as extras. The same id serves as the notification id and as the
 * intent category, so each shown notification keeps its own tap target.
 */
package com.lanrovan.socialsecurity.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.app.SplashActivity;

/**
 * 通用推送工具类
 */

public class HandlePushUtil {

    /**
     * 显示推送通知
     *
     * @param pushMessage
     * @param context
     */
    public static void showPushNotification(PushMessage pushMessage, Context context) {

        long when = System.currentTimeMillis();
        // Ids run from 2 to 999 and then wrap to 1, so once the counter comes round again a new
        // notification replaces the older one that holds the same id.
        int preventId = NotificationIdCofig.nextId();
        int defaults = 0;
        switch (pushMessage.getNotifyType()) {
            case 1:

                // -1 sets every bit, the same value as Notification.DEFAULT_ALL, so sound,
                // vibration and lights all apply. A type other than 1 to 4 leaves defaults at 0,
                // which means none.
                defaults = -1;
                break;
            case 2:

                defaults = Notification.DEFAULT_SOUND;
                break;
            case 3:
                defaults = Notification.DEFAULT_VIBRATE;
                break;
            case 4:
                defaults = Notification.DEFAULT_LIGHTS;
                break;
        }
        // Stays null below Android O, where notification channels do not exist.
        String channelId = null;
        // 通知渠道的名称
        String channelName = "常规推送";
        // 通知渠道的描述
        String channelDescription = "常规推送";
        // 通知渠道的重要性级别
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        String title = context.getString(R.string.social_security_notification_title);
        //Android O新增渠道通知方式
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Every push shares this one channel. Creating a channel whose id already exists adds
            // no second channel, so calling this for each message is harmless.
            channelId = context.getPackageName();
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentTitle(title)
                .setContentText(StrUtils.toDisplayText(pushMessage.getContent()))
                .setContentIntent(buildPushIntent(context, pushMessage.getContent(), pushMessage.getUrl(), pushMessage.getUuid(), preventId))
                .setStyle(new NotificationCompat.BigTextStyle().setSummaryText(pushMessage.getSummary()).setBigContentTitle(title).bigText(StrUtils.toDisplayText(pushMessage.getContent())))
                .setSmallIcon(R.drawable.ss_icon_push)
                .setWhen(when);

        Notification notify;
        // build() is used above Jelly Bean and the older getNotification() otherwise; both yield
        // the Notification posted below.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            notify = notificationBuilder.build();
        } else {
            notify = notificationBuilder.getNotification();
        }
        notificationManager.notify(preventId, notify);
    }

    /**
     * 构造pushIntent
     *
     * @param context
     * @param text
     * @param uri
     * @param uuid
     * @param preventId
     * @return
     */
    private static PendingIntent buildPushIntent(Context context, String text, String uri, String uuid, int preventId) {
        //targetIntent为SplashActivity
        Intent targetIntent;
        targetIntent = new Intent(context, SplashActivity.class);
        // The message content, not a title, is stored under PUSH_TITLE.
        targetIntent.putExtra("PUSH_TITLE", text);
        targetIntent.putExtra("PUSH_URL", uri);
        targetIntent.putExtra("PUSH_UUID", uuid);
        targetIntent.putExtra("IS_FROM_SERVICE", true);
        // 不同的category使每条通知的PendingIntent互不覆盖
        targetIntent.addCategory("prevent" + preventId);
        // FLAG_UPDATE_CURRENT only refreshes extras when a PendingIntent with the same category
        // already exists. For example, after the id counter wraps, id 5's earlier intent gets the
        // new message's extras.
        return PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
