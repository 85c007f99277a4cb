/*
 * Loads the point configuration as a PointConfigDataEntity. It tries the config file in the point
 * directory first, then the bundled asset with the same name. Both sources go through parseConfig,
 * which decodes JSON with Gson. Read and parse failures become null, so loadConfig returns null
 * when neither source yields a parsed config.
 */
package com.lanrovan.android.dynamicpoint.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrovan.android.dynamicpoint.DPConstants;
import com.lanrovan.android.dynamicpoint.entity.PointConfigDataEntity;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.IOUtils;

import java.io.File;
import java.io.InputStream;

public class LoadUtils {
    public static PointConfigDataEntity loadConfig() {
        Context context = SDKManager.getInstance().getContext();
        PointConfigDataEntity config = loadFromFile(context);

        if (config == null) {
            config = loadFromAssets(context);
        }

        return config;
    }

    private static PointConfigDataEntity loadFromFile(Context context) {
        // A missing or unreadable file gives null data, which parseConfig maps to null, so
        // loadConfig falls through to the assets.
        byte[] data = FileUtils.readFileBytes(new File(FileUtils.getPointDir(context), DPConstants.configFileName));
        try {
            return parseConfig(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static PointConfigDataEntity parseConfig(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        // Decodes with the platform default charset, which is UTF-8 on Android.
        String configJson = new String(data);
        PointConfigDataEntity config;
        try {
            config = new Gson().fromJson(configJson, PointConfigDataEntity.class);
        } catch (Exception e) {
            Log.e("DynamicPoint", e.getMessage());
            return null;
        }
        return config;
    }

    private static PointConfigDataEntity loadFromAssets(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(DPConstants.configFileName);
            return parseConfig(FileUtils.readStream(in));
        } catch (Exception e) {
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
