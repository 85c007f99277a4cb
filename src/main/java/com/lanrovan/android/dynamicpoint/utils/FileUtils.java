/*
 * Reads and writes whole files as byte arrays and finds the directory that holds point
 * configuration files. readStream reads any stream into memory, and readFileBytes uses it for
 * files. readFileBytes and writeBytesToFile turn I/O failures into null or false instead of
 * throwing.
 */
package com.lanrovan.android.dynamicpoint.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Reads in 2048-byte chunks until read returns -1, so the array holds the entire stream; the
     * caller still owns the stream and must close it.
     */
    static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int len = 0;

        while ((len = inputStream.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }

        return output.toByteArray();
    }

    static byte[] readFileBytes(File file) {
        // Returns null for a null or missing file and also on any read IOException, so callers
        // cannot tell a missing file from a failed read.
        if (file == null || !file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] data = readStream(fis);
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignore) {
                    Log.w("Closeable", "Cannot close" + fis.getClass().getSimpleName(), ignore);
                }
            }

        }
    }

    public static boolean writeBytesToFile(byte[] data, File file) {
        // Returns false for null or empty data or a null file, without opening anything.
        if (data == null || data.length < 1 || file == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream fos = null;
        try {
            // FileOutputStream truncates existing content, so the file is replaced rather than
            // appended to; result becomes true only after both write and flush succeed.
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            result = true;
        } catch (IOException e) {
            result = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 点线配置文件根目录
     */
    public static File getPointDir(Context context) {
        // Uses the app's external directory named dynamic_point, and falls back to the internal
        // cache dir when getExternalFilesDir returns null because external storage is unavailable;
        // returns null if the directory cannot be created.
        File rootDir = context.getExternalFilesDir("dynamic_point");
        if (rootDir == null) {
            rootDir = context.getCacheDir();
        }
        if (!rootDir.exists()) {
            boolean success = rootDir.mkdirs();
            if (!success) {
                return null;
            }
        }

        return rootDir;
    }
}
