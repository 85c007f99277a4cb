package com.lanrovan.android.creditbaseui.file;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes off the calling thread, one write after another.
 */
public class ThreadHelper {

    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /**
     * Saves the JSON text under the key, for JsonSerializationUtils.readJson to read back.
     */
    public static void writeJsonAsync(final String json, final String key) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                JsonSerializationUtils.writeJson(SDKManager.getInstance().getContext(), key, json);
            }
        });
    }
}
