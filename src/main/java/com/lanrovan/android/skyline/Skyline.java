package com.lanrovan.android.skyline;

import android.util.Log;

import com.lanrovan.android.point.PointTraceSessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Event tracking: each event, with its attributes and the page it happened on, is posted as JSON
 * to the server URL of the config the host set.
 */
public class Skyline {

    private static final String TAG = "Skyline";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static volatile Config config;

    public static void setConfig(Config config) {
        Skyline.config = config;
    }

    public static Config getConfig() {
        return config;
    }

    public static void track(String event) {
        trackPage(event, null, null);
    }

    public static void track(String event, JSONObject properties) {
        trackPage(event, null, properties);
    }

    public static void trackEvent(String event) {
        track(event);
    }

    public static void trackEvent(String event, JSONObject properties) {
        track(event, properties);
    }

    public static void trackWithParams(String event, JSONObject properties) {
        track(event, properties);
    }

    public static void trackWithData(String event, JSONObject properties) {
        track(event, properties);
    }

    public static void logEvent(String event, JSONObject properties) {
        track(event, properties);
    }

    public static void logPageEvent(String page, String event, JSONObject properties) {
        trackPage(event, page, properties);
    }

    public static void trackPage(String event, String page, JSONObject properties) {
        Config config = Skyline.config;
        HttpUrl url = config == null || config.getServerUrl() == null ? null : HttpUrl.parse(config.getServerUrl());
        if (url == null) {
            Log.w(TAG, "no server set, event dropped: " + event);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("page", page);
            body.put("properties", properties == null ? new JSONObject() : properties);
            body.put("app_name", config.getAppName());
            body.put("session_id", PointTraceSessionManager.getInstance().getSessionId());
            body.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            Log.w(TAG, "event dropped: " + event, e);
            return;
        }
        if (config.isDebug()) {
            Log.d(TAG, body.toString());
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "event not sent: " + event, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
