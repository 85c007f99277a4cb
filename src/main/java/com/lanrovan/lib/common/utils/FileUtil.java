package com.lanrovan.lib.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getRootDir(Context context) {
        return context.getFilesDir();
    }

    public static byte[] readBytes(InputStream in) {
        return IOUtils.readBytes(in);
    }

    public static byte[] readBytes(File file) {
        try {
            return readBytes(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readString(String path) {
        return IOUtils.readString(path);
    }

    public static String readFile(String path) {
        return readString(path);
    }

    /** Writes the bytes over the file, making its folder; false when it cannot. */
    public static boolean writeBytes(byte[] bytes, File file) {
        OutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    public static boolean writeToFile(byte[] bytes, File file) {
        return bytes != null && writeBytes(bytes, file);
    }

    /** Saves the bitmap as a PNG. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) && writeBytes(out.toByteArray(), file);
    }

    /** Deletes the file or the folder with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) throws IOException {
        return delete(file);
    }
}
