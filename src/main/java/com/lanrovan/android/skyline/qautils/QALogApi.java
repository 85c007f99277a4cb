/*
 * Builds and sends QA log events. postQALogs wraps an event code, the device model and a parameter
 * object into one JSON body, then queues it as a JSON request to the /sakura/api/logs path on the
 * default Volley request queue. Before sending, buildParams adds the trace session id and an event
 * type and page state, both derived from the event code. One shared instance comes from
 * getInstance.
 */
package com.lanrovan.android.skyline.qautils;

import android.os.Build;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.lanrovan.android.point.PointTraceSessionManager;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class QALogApi {
    private static final String TAG = "QALogApi";
    /**
     * Declared volatile so that a thread passing the unlocked null check in getInstance sees a
     * fully constructed object.
     */
    private static volatile QALogApi instance;
    private String baseUrl = "http://client.qalog.example";

    private QALogApi() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static QALogApi getInstance() {
        if (instance == null) {
            synchronized (QALogApi.class) {
                if (instance == null) {
                    instance = new QALogApi();
                }
            }
        }
        return instance;
    }

    /**
     * If any put throws, the error is only logged and the request is still sent with the fields
     * added before the failure; the caller's params object is changed in place.
     */
    public void postQALogs(String event_code, JSONObject params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_code", event_code);
            jsonObject.put("phone_model", Build.MODEL);
            jsonObject.put("params", buildParams(event_code, params));
        } catch (JSONException e) {
            Log.debug(TAG,"postQALogs", e);
        }
        Request request = new JsonObjectRequestBuilder<>()
                .setHttpPath(baseUrl + "/sakura/api/logs")
                .setJsonObjectParams(jsonObject)
                .build();

        VolleyTools.getDefaultRequestQueue().add(request);
    }

    @NonNull
    private JSONObject buildParams(String event_code, JSONObject params) throws JSONException {
        if (params == null) {
            params = new JSONObject();
        }
        params.put("session_id", PointTraceSessionManager.getInstance().getSessionId());
        params.put("event_type", getEventType(event_code));
        // For codes other than $AppEnd and $AppStart the value is null, and JSONObject.put with a
        // null value removes the key, so those events carry no page_state at all.
        params.put("page_state", getPageState(event_code));
        return params;
    }

    private String getEventType(String event_code) {
        // Only these three codes count as "page"; any other code, including null, is "event", and
        // "$AppViewScreen" is a page event without a page state.
        if ("$AppEnd".equals(event_code) || "$AppStart".equals(event_code)
                || "$AppViewScreen".equals(event_code)) {
            return "page";
        } else {
            return "event";
        }
    }

    private String getPageState(String event_code) {
        if ("$AppEnd".equals(event_code)) {
            return "leave";
        } else if ("$AppStart".equals(event_code)) {
            return "enter";
        } else {
            return null;
        }
    }

}
