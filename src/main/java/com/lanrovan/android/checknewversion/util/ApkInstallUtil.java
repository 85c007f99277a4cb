/*
 * Finds, checks and installs downloaded update APKs kept in the app cache directory. Each cached
 * package is named from the host package name plus a version string, so tryInstallCachedApk and
 * prepareApkFile resolve the same path for the same version. deleteOldApks removes every file
 * matching that prefix and the .apk suffix. checkApkVersion accepts an archive only when it has
 * the installed package name and a higher versionCode, and on success stores it in
 * CheckVersionManager. startApkInstall hands the file to the system installer through an
 * ACTION_VIEW intent.
 */
package com.lanrovan.android.checknewversion.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.lanrovan.android.checknewversion.CheckVersionManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.io.FileFilter;

/**
 * Apk安装工具类：检测缓存并进行安装
 */

public class ApkInstallUtil {
    /**
     * Only delegates to startApkInstall, so failures are printed rather than thrown to the caller.
     */
    public static void installApk(Context context, File file) {
        startApkInstall(context, file);
    }

    public static void startApkInstall(Context context, File file) {
        try {
            //修改apk文件读写权限
            String command = "chmod 644 " + file.getAbsolutePath();
            // Gives the owner read-write and everyone else read access, so the installer, which
            // runs as another app, can read the file when it gets a plain file URI; the process is
            // not awaited and its exit status is ignored.
            Runtime.getRuntime().exec(command);

            //跳转系统安装页面
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            // From Android N on, an app that also targets N or higher may not hand file URIs to
            // other apps, so this case uses a content URI from VersionFileProvider with a
            // temporary read grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && targetSdkVersion >= Build.VERSION_CODES.N) {
                // The download service starts this from outside an activity, so a new task is needed too.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(VersionFileProvider.getFileUri(file.getPath()), "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean tryInstallCachedApk(Context context, String version) {
        // For package com.example.app and version 2.0 the name is com.example.app2.0.apk;
        // prepareApkFile builds the same name, so a download and a later cache check meet at one
        // path.
        String fileName = SDKManager.getInstance().getContext().getPackageName() + version + ".apk";
        File file = new File(FileUtil.getCacheDir(context), fileName);
        // Returns true only for an existing archive that passes checkApkVersion, which also
        // records it in CheckVersionManager; nothing is installed here.
        if (file.exists() && checkApkVersion(context, file)) {
            return true;
        }
        return false;
    }

    public static File prepareApkFile(Context context, String version) {
        String fileName = SDKManager.getInstance().getContext().getPackageName() + version + ".apk";
        File file = new File(FileUtil.getCacheDir(context), fileName);
        if (file.exists()) {
            // Any leftover file for this version is removed so the caller writes a fresh download;
            // the delete result is not checked.
            file.delete();
        }
        return file;
    }

    /**
     * 校验apk的包名和版本号
     */
    public static boolean checkApkVersion(Context context, File apkFile) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo downloadPackageInfo = packageManager.getPackageArchiveInfo(apkFile.getPath(),
                    PackageManager.GET_ACTIVITIES);
            PackageInfo localPackageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (packageManager != null && downloadPackageInfo != null
                    && localPackageInfo != null) {
                // Example: installed versionCode 10 and archive versionCode 11 with the same
                // package name passes, while 10 and 10 fails, so a copy of the running version is
                // not accepted.
                if (localPackageInfo.packageName.equals(downloadPackageInfo.packageName) && localPackageInfo.versionCode < downloadPackageInfo.versionCode) {
                    CheckVersionManager.getInstance().setApkFile(apkFile);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除旧的apk包
     */
    public static void deleteOldApks(final Context context) {
        try {
            File[] files = FileUtil.getCacheDir(context).listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    String name = file.getName().toLowerCase();
                    // Matches every cached APK of this app whatever its version, including one
                    // just prepared or checked, so call this only when none of them is still
                    // needed.
                    return name.startsWith(SDKManager.getInstance().getContext().getPackageName()) && name.endsWith(".apk");
                }
            });

            // listFiles returns null when the directory cannot be listed; both that and an empty
            // result end the method quietly.
            if (files == null || files.length <= 0) {
                return;
            }

            for (File f : files) {
                FileUtil.deleteFile(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
