/*
 * Estimates server time. requestTime fetches the server clock over Volley and records it together
 * with the local clock at that moment. getCurrentTime then shifts the local clock by the gap
 * between the two. The single shared instance means one successful sync serves every caller. Until
 * then, getCurrentTime returns local time and starts a request.
 */
package com.lanrovan.android.sdkdebtassetmanager.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanrovan.android.sdkdebtassetmanager.config.DAMRemoteConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;

/**
 * note：time stamp record
 * 提供两个功能：
 * <p>
 * 1、得知当前（服务器）时间
 * 2、校正计算机时间（Android平台）
 * <p>
 * 方案描述：
 * <p>
 * 在本机记录上次同步时刻时间，在服务器记录给出的服务器时间
 * <p>
 * 校正的方式是根据（当前本机时间 - 上次同步本机时间）来获得加减量，再加上服务器提供的时间来作为准确时间
 */
public class TimeStamp {

    public interface TimeStampCallback {
        void onTimeReceived(long timestamp);
    }

    /**
     * Both fields are zero until the first parsed response and are written together in
     * parseResponse.
     */
    private long serverTime;
    private long localTimeAtSync;

    private static String timeUrl = "http://server.example/hibrid/now.jsp";
    private static TimeStamp instance = new TimeStamp();

    public static TimeStamp getInstance() {
        return instance;
    }

    private TimeStamp() {
    }

    public synchronized void requestTime(final TimeStampCallback callback) {
        StringRequest request = new StringRequest(Request.Method.GET, DAMRemoteConfig.getServerTimeUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseResponse(response);
            }

            public void parseResponse(String response) {
                // An empty body leaves the stored times unchanged and calls no callback.
                if (!DAMStrUtils.isEmpty(response)) {
                    try {
                        // The body is expected to be a bare millisecond count; for example, " 1000
                        // " trims to 1000.
                        serverTime = Long.parseLong(response.trim());
                        localTimeAtSync = System.currentTimeMillis();
                        notifyCallback(callback, serverTime);
                    } catch (Throwable ignore) {
                        // if failed to parse, report the current local time
                        notifyCallback(callback, System.currentTimeMillis());
                    }
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                notifyCallback(callback, System.currentTimeMillis());
            }
        });

        VolleyTools.getDefaultRequestQueue().add(request);

    }

    private void notifyCallback(TimeStampCallback callback, long timestamp) {
        if (callback != null) {
            callback.onTimeReceived(timestamp);
        }
    }

    /**
     * 如果没有网络请求过系统当前时间
     */
    public Long getCurrentTime() {
        Long currentTimeStamp;

        if (serverTime > 0 && localTimeAtSync > 0) {
            // For example, server time 10000 recorded at local time 9000, with the local clock now
            // at 9500, gives 9500 + 1000 = 10500.
            currentTimeStamp = System.currentTimeMillis() + (serverTime - localTimeAtSync);
        } else {
            // A request without a callback fills in the fields for later calls, while this call
            // still returns local time.
            requestTime(null);
            currentTimeStamp = System.currentTimeMillis();
        }

        return currentTimeStamp;
    }

}
