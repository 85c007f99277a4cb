package com.lanrovan.android.creditbaseui.file;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * JSON texts kept as files under a key in the app's files dir.
 */
public class JsonSerializationUtils {

    static File file(Context context, String key) {
        File dir = new File(context.getFilesDir(), "json");
        dir.mkdirs();
        return new File(dir, key);
    }

    /**
     * The text saved under the key, or null when there is none.
     */
    public static String readJson(Context context, String key) {
        File file = file(context, key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean writeJson(Context context, String key, String json) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file(context, key));
            out.write(json.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
