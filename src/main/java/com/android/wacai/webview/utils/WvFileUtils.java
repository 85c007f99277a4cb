/*
 * Static file helpers for the web view layer copy a content Uri or a bundled asset into a local
 * file, Java-serialize objects to and from a path, delete files, and resolve working folders on
 * external storage with fallbacks to app-private storage. Each copy streams in 1024-byte chunks
 * and closes its streams in finally blocks. Failure is reported through a false, null or
 * empty-string result, except in loadObjectFrom, which lets I/O errors other than a missing file
 * reach the caller. moveAssetsFileToSDCard builds on getDataPath and moveAssetsFileToFile to pick
 * a destination and copy into it.
 */
package com.android.wacai.webview.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.jalvotra.multimediamanager.ImageUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 文件工具类
 */
public class WvFileUtils {
    public static final String TAG = "WvFileUtils";
    private static final String ROOT_DIR = "/lanrovan", APP_DIR = "/wv_sdk", DIR_CACHE = "/cache";
    /**
     * Evaluated once when the class loads; moveAssetsFileToSDCard uses it as its first-choice
     * destination folder.
     */
    public static String WA_CAI_WORK_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanrovan";

    /**
     * 保存Uri中相应文件到指定文件夹
     */
    public static boolean saveUriDataTo(Context context, Uri dataUri, File DestFile) {
        if (dataUri == null) {
            return false;
        }
        String url = null;
        // A destination with an empty name is rejected before any stream is opened.
        if (DestFile == null || DestFile.getName().length() <= 0) {
            return false;
        }     
        InputStream is = null;
        FileOutputStream fout = null;
        try {
            ContentResolver cr = context.getContentResolver();
            is = cr.openInputStream(dataUri);

            DataInputStream dataIn = new DataInputStream(is);
            fout = new FileOutputStream(DestFile);
            byte[] fileBuffer = new byte[1024];
            int numBytesRead = 0;
            // The loop runs until read returns -1, and a zero-length read writes nothing.
            while ((numBytesRead != -1)) {
                numBytesRead = dataIn.read(fileBuffer, 0, 1024);
                if (numBytesRead > 0)
                    fout.write(fileBuffer, 0, numBytesRead);
            }
            fout.flush();
            // url is set only after the copy has been flushed, so the finally block below
            // post-processes the file only on success.
            url = DestFile.getAbsolutePath();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException ignored) {
                }
            }
            // This runs after both streams are closed, so ImageUtil.processImage gets the finished
            // file; an exception leaves url null and skips it.
            if (url != null) {
                ImageUtil.processImage(url);
            }
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            // The result of delete is discarded, so callers cannot tell whether the file existed
            // or was removed.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one Java-serialized object from filePath and casts it to E without checking it against
     * clazz. A missing file or an unknown class yields null, while other IOExceptions reach the
     * caller.
     */
    @SuppressWarnings("unchecked")
    public static <E> E loadObjectFrom(String filePath, Class<E> clazz) throws IOException {
        ObjectInputStream in = null;
        InputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            in = new ObjectInputStream(new BufferedInputStream(fis));
            return (E) in.readObject();
        } catch (ClassNotFoundException ignored) {
            return null;
        } catch (FileNotFoundException ignored) {
            return null;
        } finally {
            // Closing the ObjectInputStream also closes the buffered and file streams it wraps;
            // fis is closed directly only when the object stream was never built, for example when
            // the stream header could not be read.
            if (in != null || fis != null) {
                try {
                    (in != null ? in : fis).close();
                } catch (IOException ignored) {

                }
            }
        }
    }

    /**
     * Writes obj with Java serialization, replacing any existing file; any failure, including a
     * non-serializable object, is reported as false.
     */
    public static boolean saveObjectTo(String filePath, Object obj) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(filePath)));
            out.writeObject(obj);
            out.flush();
            return true;
        } catch (Exception ignored) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {

                }
            }
        }
    }

    /**
     * 缓存固定文件夹
     */
    public static File getUsableDirCache(Context context) {
        File root;
        // External storage is used when WvSysUtils.checkSDCardWithWarning passes, otherwise the
        // app's private files directory; the same ROOT_DIR + APP_DIR + DIR_CACHE path is appended
        // to either root.
        if (WvSysUtils.checkSDCardWithWarning(context)) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = context.getFilesDir();
        }
        File cacheDir = new File(root, ROOT_DIR + APP_DIR + DIR_CACHE);
        if (!cacheDir.exists()) {
            // Returns null when the folder cannot be created, so callers must null-check the
            // result.
            if (!cacheDir.mkdirs()) {
                return null;
            }
        }
        return cacheDir;
    }    
    /**
     * Copies an asset into WA_CAI_WORK_DIR and returns the written path, or an empty string on
     * failure; for example, fileName "a.png" gives WA_CAI_WORK_DIR + "/a.png". The app data
     * directory is tried only when the work folder cannot be created.
     */
    public static String moveAssetsFileToSDCard(Context context, String assetsKey, String fileName) {
        String path = WA_CAI_WORK_DIR + "/";
        File wv_sdk_dir = new File(path);
        String endPath;
        /** true: 创建文件夹**/
        boolean isSuccess = true;
        if (!wv_sdk_dir.isDirectory()) {
            isSuccess = wv_sdk_dir.mkdirs();
        }
        if (isSuccess) {
            endPath = path + fileName;
            // A failed copy here returns an empty string without trying the data-directory
            // fallback.
            if (moveAssetsFileToFile(context, assetsKey, endPath)) {
                return endPath;
            }
        } else {
            String tempPath = getDataPath(context);
            endPath = tempPath + "/" + fileName;
            if (moveAssetsFileToFile(context, assetsKey, endPath)) {
                return endPath;
            }
        }
        return "";
    }

    /**
     * Returns the app's data directory from its PackageInfo, or null if the package lookup fails.
     */
    public static String getDataPath(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        String packageName = context.getApplicationContext().getPackageName();
        String dataDir = null;
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
            dataDir = packageInfo.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return dataDir;
    }

    /**
     * Copies the named asset to path, overwriting any existing file. It returns false on any
     * exception, including a missing asset, and true once the copy loop reaches end of stream.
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
     * Returns a File for fileName inside a hidden photos folder on external storage, creating the
     * folder if needed but not the file itself; an empty or null name gives null.
     */
    public static File createLanrovanPhotoFile(String fileName) {
        String camPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lanrovan/.attachments/.photos";
        if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            File destDir = new File(camPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            return new File(camPath, fileName);
        }
    }
}
