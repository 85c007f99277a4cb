package com.velvitro.android.proton.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.wacai.webview.middleware.compat.WvUrlParser;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class UrlUtils {

    public static String removeQueryParameter(String url, String key) {
        return WvUrlParser.removeQuery(url, key);
    }

    public static HashMap<String, String> getQueryParameters(Uri uri) {
        HashMap<String, String> parameters = new HashMap<>();
        if (!uri.isOpaque()) {
            for (String name : uri.getQueryParameterNames()) {
                parameters.put(name, uri.getQueryParameter(name));
            }
        }
        return parameters;
    }

    /**
     * "#rrggbb" or "#aarrggbb"; anything else gives the fallback.
     */
    public static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static int optColor(JSONObject json, String key, int fallback) {
        return parseColor(json.optString(key), fallback);
    }

    /**
     * Fetches the picture off the main thread and hands it over on the main thread.
     */
    public static void loadBitmap(final URL url, final BitmapCallback callback) {
        if (url == null) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    main.post(() -> callback.onBitmapLoaded(bitmap));
                }
            } catch (Exception ignored) {
            }
        }).start();
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
