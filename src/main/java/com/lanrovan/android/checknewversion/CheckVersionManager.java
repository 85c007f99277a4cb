/*
 * Process-wide singleton that drives app updates. checkVersion either installs a cached APK or,
 * when online and called from an Activity, checks the install-unknown-apps permission and starts
 * DownloadApkService with the download URL and version. requestVersion fetches the version
 * description through RemoteClient and cancels any request still running. downloading and apkFile
 * are set from outside through their setters and are read by checkVersion. Both public entry
 * points throw AssertionError until SDKManager has been initialised with a Context.
 */
package com.lanrovan.android.checknewversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.lanrovan.android.checknewversion.data.VersionConfig;
import com.lanrovan.android.checknewversion.remote.RemoteClient;
import com.lanrovan.android.checknewversion.remote.handle.RequestHandler;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
import com.lanrovan.android.checknewversion.service.DownloadApkService;
import com.lanrovan.android.checknewversion.util.ApkInstallUtil;
import com.lanrovan.lib.common.assist.Network;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

public class CheckVersionManager {

    /**
     * Created lazily on the first getInstance call and kept for the whole process.
     */
    private static CheckVersionManager instance;
    private boolean canInstall;
    private boolean downloading;
    private int status;
    private File apkFile;
    private RequestHandler requestHandler;

    public static CheckVersionManager getInstance() {
        if (instance == null) {
            instance = new CheckVersionManager();
        }
        return instance;
    }

    /**
     * 检测本地apk,直接安装
     * 下载即将下载的apk
     */
    public void checkVersion(Context context, VersionConfig versionConfig) {
        if (SDKManager.getInstance().getContext() == null) {
            throw new AssertionError("Must be init SDKManager");
        }
        // A null config, or a download already flagged as running, makes the call do nothing,
        // which stops a second download from starting.
        if (versionConfig != null && !downloading) {
            //安装apk
            if (ApkInstallUtil.tryInstallCachedApk(context, versionConfig.version)) {
                // Installs the stored apkFile rather than a file looked up here, so setApkFile
                // must have been called with the cached APK.
                ApkInstallUtil.installApk(context, apkFile);
            } else {
                // 无网给提示
                if (Network.getNetworkType(context) == 0) {
                    new Toaster(context).show("网络异常，请稍后再试！");
                    return;
                }

                // Stores the config's smallIcon value so getStatus can return it later.
                setStatus(versionConfig.smallIcon);

                // A non-Activity context neither downloads nor asks for permission, because the
                // settings screen needs an Activity to start from.
                if (context instanceof Activity) {
                    //检测安装授权并下载
                    int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
                    // The per-app install permission is checked only when both the device and the
                    // target SDK are at least O (26); for example, a device on 26 with target 25
                    // downloads straight away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && targetSdkVersion >= Build.VERSION_CODES.O) {
                        canInstall = context.getPackageManager().canRequestPackageInstalls();
                        if (!canInstall) {
                            // The download does not start on this path; after granting the
                            // permission, checkVersion has to be called again.
                            openUnknownSourceSettings((Activity) context, versionConfig);
                        } else {
                            startDownload(context, versionConfig);
                        }
                    } else {
                        startDownload(context, versionConfig);
                    }
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings(final Activity activity,
                                           final VersionConfig versionConfig) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES));
    }

    private void startDownload(Context context, VersionConfig versionConfig) {
        Intent intent = new Intent(context, DownloadApkService.class);
        // DownloadApkService reads these two extra keys, so their names must match on both sides.
        intent.putExtra("downloadUrl", versionConfig.url);
        intent.putExtra("downloadVersion", versionConfig.version);
        context.startService(intent);
    }

    public <T> void requestVersion(Context context, String url, String param, Class<T> cls, ResponseHandle<T> handle) {
        if (SDKManager.getInstance().getContext() == null) {
            throw new AssertionError("Must be init SDKManager");
        }
        // 无网给提示
        if (Network.getNetworkType(context) == 0) {
            new Toaster(context).show("网络异常，请稍后再试！");
            return;
        }

        if (requestHandler != null) {
            // Cancels the previous request so that only the newest one can deliver its result to
            // its handle.
            requestHandler.cancel(true);
        }
        // The handler is kept so the next call can cancel this request.
        requestHandler = RemoteClient.requestJson(url, param, cls, handle);
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    /**
     * 更新状态
     */
    private void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
