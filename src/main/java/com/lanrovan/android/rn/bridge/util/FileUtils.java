package com.lanrovan.android.rn.bridge.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the bundle managers. A path that starts with "assets://" names a file in the
 * app's assets.
 */
public class FileUtils {

    private static final String ASSETS_PREFIX = "assets://";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String getAssetsPath(String name) {
        return ASSETS_PREFIX + name;
    }

    public static boolean isAssetsPath(String path) {
        return path != null && path.startsWith(ASSETS_PREFIX);
    }

    /**
     * The text of a file or an asset; null when there is none.
     */
    public static String getContent(Context context, String path) {
        if (!isAssetsPath(path)) {
            return IOUtils.readString(path);
        }
        try {
            return getString(context.getAssets().open(path.substring(ASSETS_PREFIX.length())));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The stream's text (UTF-8); the stream is closed.
     */
    public static String getString(InputStream in) {
        byte[] bytes = IOUtils.readBytes(in);
        return bytes == null ? null : new String(bytes, UTF_8);
    }

    public static boolean saveTo(byte[] bytes, String path) {
        return FileUtil.writeBytes(bytes, new File(path));
    }

    public static boolean saveJson(Object object, String path) {
        return saveTo(new Gson().toJson(object).getBytes(UTF_8), path);
    }

    /**
     * null when the file is missing or holds no such JSON.
     */
    public static <T> T readJson(String path, Type type) {
        String json = IOUtils.readString(path);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T readJson(String path, Class<T> clazz) {
        return readJson(path, (Type) clazz);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean deleteFolder(String path) {
        return FileUtil.delete(new File(path));
    }

    public static boolean deleteDirectory(String path) {
        return deleteFolder(path);
    }

    /**
     * Moves the file, making the target's folder first.
     */
    public static boolean rename(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        target.delete();
        return new File(from).renameTo(target);
    }

    /**
     * Unpacks the zip into the folder, which is made where missing.
     */
    public static boolean unzip(String zipFile, String targetDir) {
        ZipInputStream in = null;
        try {
            in = new ZipInputStream(new FileInputStream(zipFile));
            String dir = new File(targetDir).getCanonicalPath();
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(targetDir, entry.getName());
                String path = file.getCanonicalPath();
                if (!path.equals(dir) && !path.startsWith(dir + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * The file's SHA-1 in lower-case hex, as the update server gives it; "" when it cannot be read.
     */
    public static String generateFileChecksum(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
