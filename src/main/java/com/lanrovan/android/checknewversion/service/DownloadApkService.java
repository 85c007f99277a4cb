/*
 * Downloads an APK in a started service and then installs it. onStartCommand checks the
 * downloadUrl and downloadVersion extras, marks CheckVersionManager as downloading, deletes old
 * APKs and starts a download through RemoteClient into a prepared file. Progress is shown in
 * notification 10001 on channel channelId. The inner handler either removes that notification and
 * posts the install, or shows an error, and both paths stop the service. onDestroy clears the
 * downloading flag, so the flag stays set only while the service lives.
 */
package com.lanrovan.android.checknewversion.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.lanrovan.android.checknewversion.CheckVersionManager;
import com.lanrovan.android.checknewversion.R;
import com.lanrovan.android.checknewversion.remote.RemoteClient;
import com.lanrovan.android.checknewversion.remote.handle.DownloadFileResponseHandler;
import com.lanrovan.android.checknewversion.remote.handle.RequestHandler;
import com.lanrovan.android.checknewversion.util.ApkInstallUtil;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.File;

public class DownloadApkService extends Service {

    /**
     * Handle to the current download, kept so a repeated start command can cancel it.
     */
    private RequestHandler requestHandler;

    private NotificationManager notificationManager;
    private static String channelId = "DJ_NOTIFICATION";
    /**
     * Rebuilt by each setupNotification call. The progress handler mutates it and reposts it
     * through updateNotification.
     */
    private Notification.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A rejected intent stops the service at once. That runs onDestroy, which resets the
        // downloading flag.
        if (!handleIntent(intent)) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private boolean handleIntent(Intent intent) {

        if (intent == null || StrUtils.isEmpty(intent.getStringExtra("downloadUrl"))
                || StrUtils.isEmpty(intent.getStringExtra("downloadVersion"))) {
            return false;
        }
        CheckVersionManager.getInstance().setDownloading(true);

        String downloadUrl = intent.getStringExtra("downloadUrl");
        String version = intent.getStringExtra("downloadVersion");

        // Old APKs are deleted before prepareApkFile creates the new target, so the new file is
        // not removed.
        ApkInstallUtil.deleteOldApks(this);

        startDownload(downloadUrl, version);
        return true;
    }

    private void startDownload(String downloadUrl, String version) {
        // A second start command while a download runs asks the earlier request to cancel before
        // starting the new one.
        if (requestHandler != null) {
            requestHandler.cancel(true);
        }

        // Must run before the download starts, because progress callbacks use builder and
        // notificationManager.
        setupNotification();

        final File targetFile = ApkInstallUtil.prepareApkFile(this, version);
        requestHandler = RemoteClient.downloadFile(downloadUrl,
                new ApbDownloadHandler(targetFile));
    }

    private void updateNotification() {
        Notification notification;
        // On SDK 16 and below the older getNotification call is used. Above 16, build() is used.
        if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
            //target 16以上使用builder.build()
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        notification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        // The fixed id 10001 makes each update replace the same notification. onComplete cancels
        // that same id.
        notificationManager.notify(10001, notification);
    }


    private class ApbDownloadHandler extends DownloadFileResponseHandler {

        public ApbDownloadHandler(File file) {
            super(file);
        }

        @Override
        public void onProgress(long offset, long total) {
            // Updates are throttled to the final chunk and to offsets divisible by 1000. For
            // example, offset 3000 updates the bar and 3500 does not. total becomes the bar's
            // maximum.
            if (offset == total || offset % 1000 == 0) {
                builder.setProgress((int) total, (int) offset, false);

                updateNotification();
            }
        }


        @Override
        public void onComplete(boolean isCanceled, boolean isSuccess, String errorMsg, final File downloadSrc) {
            if (isCanceled) {
                return;
            }

            // Success also requires downloadSrc to be an existing regular file. On Android O and
            // above the whole channel is deleted, which removes its notification. Below O, only id
            // 10001 is cancelled.
            if (isSuccess && downloadSrc.isFile()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //删除通知
                    notificationManager.deleteNotificationChannel(channelId);
                } else {
                    notificationManager.cancel(10001);
                }
                installApk(downloadSrc);
            } else {
                // On failure the notification is left showing the error text while the service
                // stops.
                builder.setContentText(getString(R.string.download_apk_error));
                updateNotification();
                stopService();
            }
        }

    }


    private void ensureNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    void setupNotification() {
        ensureNotificationManager();

        // The small icon is taken from CheckVersionManager.getStatus().
        builder = new Notification.Builder(DownloadApkService.this)
                .setContentTitle(getString(R.string.download_apk_ing))
                .setSmallIcon(CheckVersionManager.getInstance().getStatus());

        // The bar starts at 0 of 100. It is replaced by byte counts once progress arrives.
        builder.setProgress(100, 0, false);

        // From Android O a channel is required to post at all. Vibration and sound are turned off
        // so each progress repost stays silent, and the channel is hidden on the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //需要增加 CHANNEL_ID  高版本使用setChannelId
            builder.setChannelId(channelId);
            //增加channel 否则无法发通知
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
            //关闭震动，否则每次下载进度更新都会进行通知震动
            notificationChannel.enableVibration(false);
            //锁屏不显示
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        updateNotification();
    }

    private void installApk(final File file) {
        //下载完成，开始安装
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ApkInstallUtil.installApk(DownloadApkService.this, file);
                stopService();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag set in handleIntent, whether the download succeeded, failed or the
        // intent was rejected.
        CheckVersionManager.getInstance().setDownloading(false);
    }

    void stopService() {
        stopSelf();
    }
}
