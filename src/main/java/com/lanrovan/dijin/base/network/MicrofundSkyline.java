/*
 * Sends analytics events and page events to Skyline, adding the stored wjfUserId to each event's
 * JSON payload. The shorter overloads pass null for the payload and delegate to the full methods.
 */
package com.lanrovan.dijin.base.network;

import android.text.TextUtils;

import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MicrofundSkyline {
    /*
        参数说明
        - wjfuserid ---- string
    */
    public static void buryPoint(String eventname, JSONObject jsonObject, boolean isAutoDuration) {
        // A null payload becomes a new empty object. A non-null one is changed in place, so the
        // caller's object also gains the wjfuserid key.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String wjfUserId = (String)SPUtil.getValue(BaseSDKManager.getInstance().getApplication(), "wjfUserId", "");
        try {
            // The user id is added only when one has been stored. Until then, events go out
            // without it.
            if(!TextUtils.isEmpty(wjfUserId)) {
                jsonObject.put("wjfuserid", wjfUserId);
            }
            Skyline.logEvent(eventname, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void buryPoint(String eventname, JSONObject jsonObject) {
        buryPoint(eventname, jsonObject, false);
    }

    /**
     * Logs an event with no payload apart from the user id.
     */
    public static void buryPoint(String eventname) {
        buryPoint(eventname, null, false);
    }


    public static void buryPage(String pagename, String eventname, JSONObject jsonObject) {
        // Same null handling and in-place change of the caller's object as buryPoint.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String wjfUserId = (String)SPUtil.getValue(BaseSDKManager.getInstance().getApplication(), "wjfUserId", "");
        try {
            if(!TextUtils.isEmpty(wjfUserId)) {
                jsonObject.put("wjfuserid", wjfUserId);
            }
            Skyline.logPageEvent(pagename, eventname, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page event with no payload apart from the user id.
     */
    public static void buryPage(String pagename, String eventname) {
        buryPage(pagename, eventname, null);
    }
}
