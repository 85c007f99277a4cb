package com.lanrovan.android.messagecentersdk.utils;

import com.google.gson.Gson;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The message center's last answers, kept as JSON files in the app's cache folder by key.
 */
public class McCacheUtils {

    private static File file(String key) {
        return new File(FileUtil.getCacheDir(SDKManager.getInstance().getContext()), "message_center/" + key + ".json");
    }

    /** Emits the cached value, or null when none (or an unreadable one) is kept. */
    public static <T> Observable<T> readCache(final Class<T> clazz, final String key) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() {
                byte[] bytes = FileUtil.readBytes(file(key));
                try {
                    return bytes == null ? null : new Gson().fromJson(new String(bytes, Charset.forName("UTF-8")), clazz);
                } catch (RuntimeException e) {
                    return null;
                }
            }
        });
    }

    public static void writeCache(Object value, String key) {
        FileUtil.writeBytes(new Gson().toJson(value).getBytes(Charset.forName("UTF-8")), file(key));
    }
}
