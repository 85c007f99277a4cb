/*
 * Copies bundled asset files and the app's launcher icon into files on device storage and returns
 * the paths it wrote to, with an empty string meaning failure. Asset copies go first to a
 * per-package folder on external storage and fall back to the app's private data directory if that
 * folder cannot be created. The icon is written as a PNG to the data directory. WA_CAI_WORK_DIR is
 * built once when the class loads, from SDKManager's context, so that context must already be set
 * before this class is first used.
 */
package com.android.wacai.webview.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHelper {
    /**
     * Computed in the static initializer; for package "a.b" this gives <external storage
     * root>/lanrovan/a.b.
     */
    public static String WA_CAI_WORK_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanrovan/" + SDKManager.getInstance().getContext().getPackageName();

    /**
     * Returns the full destination path on success or "" if the copy fails; an existing file at
     * that path is overwritten, because FileOutputStream truncates it.
     */
    public static String moveAssetsFileToSDCard(Context context, String assetsKey, String fileName) {
        String path = WA_CAI_WORK_DIR + "/";
        File wv_sdk_dir = new File(path);
        String endPath;
        /** true: 创建文件夹**/
        boolean isSuccess = true;
        // mkdirs runs only when the directory is missing; if it returns false, the else branch
        // writes into the app data directory instead.
        if (!wv_sdk_dir.isDirectory()) {
            isSuccess = wv_sdk_dir.mkdirs();
        }
        if (isSuccess) {
            endPath = path + fileName;
            if (moveAssetsFileToFile(context, assetsKey, endPath)) {
                return endPath;
            }
        } else {
            // Reached only when the external folder could not be created; the file name is
            // appended to the app's private data directory.
            String tempPath = getDataPath(context);
            endPath = tempPath + "/" + fileName;
            if (moveAssetsFileToFile(context, assetsKey, endPath)) {
                return endPath;
            }
        }
        return "";
    }

    /**
     * Reads dataDir from the app's own PackageInfo; returns null if the lookup throws
     * NameNotFoundException.
     */
    public static String getDataPath(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        String packageName = context.getApplicationContext().getPackageName();
        String dataDir = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            dataDir = packageInfo.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return dataDir;
    }

    /**
     * Streams the asset in 1024-byte chunks and returns false on any exception while opening,
     * reading or writing, true otherwise; the finally block closes the output stream first, then
     * the input.
     */
    public static boolean moveAssetsFileToFile(Context activity, String assetsKey, String path) {
        int numBytesRead;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            byte[] fileBuffer = new byte[1024];
            is = activity.getApplicationContext().getAssets().open(assetsKey);
            os = new FileOutputStream(path);
            while (true) {
                numBytesRead = is.read(fileBuffer, 0, 1024);
                if (numBytesRead == -1) {
                    break;
                }
                // read may return 0 before the end of the stream, so only positive counts are
                // written.
                if (numBytesRead > 0) {
                    os.write(fileBuffer, 0, numBytesRead);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Returns "" if the icon cannot be found or is not a BitmapDrawable; otherwise returns the
     * data-directory path after trying the PNG write.
     */
    public static String saveLogoTo(Context context, String fileName) {
        Drawable drawable;
        try {
            drawable = context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            return "";
        }
        String endPath = FileHelper.getDataPath(context) + "/" + fileName;
        saveBitmap(bitmap, endPath, Bitmap.CompressFormat.PNG);
        return endPath;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Only BitmapDrawable icons convert; any other drawable type yields null.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        return null;
    }

    private static void saveBitmap(Bitmap bitmap, String filePath,
            Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return;
        }
        File bitmapFile = new File(filePath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(bitmapFile);
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(format, 100, out);
            out.close();
        } catch (IOException e) {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {

            }
        }
    }
}
