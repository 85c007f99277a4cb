package com.lanrovan.sdk.ebanklogin.utils;

import com.google.gson.Gson;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;

import java.io.File;

import rx.Observable;

/**
 * Crawler answers kept as JSON files under the "baajson" folder, one per key.
 */
public class BAAJsonFileCacheUtil {

    private static final String DIR = "baajson";

    public static boolean saveCache(Object value, String key) {
        return BAAJsonSerializationUtils.saveEncodedJson(new Gson().toJson(value), DIR, key);
    }

    /**
     * Emits the kept value, or null when there is none.
     */
    public static <T> Observable<T> readCache(Class<T> classOfT, String key) {
        return BAAJsonSerializationUtils.loadJsonAsync(classOfT, DIR, key);
    }

    /**
     * @return true when the folder is gone
     */
    public static boolean clearCache() {
        File dir = new File(FileUtil.getRootDir(AppContextStatic.getContext()), DIR);
        try {
            return !dir.exists() || FileUtil.delete(dir);
        } catch (Throwable ignored) {
            return false;
        }
    }
}
