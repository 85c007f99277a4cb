package com.lanrovan.android.usersdksocialsecurity.utils;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;

import org.msgpack.MessagePack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a msgpack @Message object in a file of the app's data dir across runs.
 */
public final class LrMsgPackStorageUtils {

    private static final MessagePack MSG_PACK = new MessagePack();

    private LrMsgPackStorageUtils() {
    }

    private static File file(String fileName) {
        return new File(LrApplication.getContext().getFilesDir(), fileName);
    }

    public static boolean save2DataDir(Object value, String fileName) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(fileName));
            MSG_PACK.write(out, value);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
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
     * Null when nothing was saved or the file can't be read as the class.
     */
    public static <T> T read4DataDir(Class<T> clazz, String fileName) {
        File file = file(fileName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return MSG_PACK.read(in, clazz);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
