package com.jalvotra.financessdk.utils;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Values the finance pages hand to the event record and to their web pages.
 */
public class SdkUtils {

    public static Map<String, String> buildStatusParams(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        return params;
    }

    public static Map<String, String> buildTabIdParams(String tabId) {
        Map<String, String> params = new HashMap<>();
        params.put("tab_id", tabId);
        return params;
    }

    /**
     * What a page's callback function is called with: the user's login state and id, as JSON.
     */
    public static String getJsCallbackArgument() {
        HostInfoExtractor user = SDKManager.getInstance().getUserInfo();
        JSONObject argument = new JSONObject();
        try {
            argument.put("isLogin", user.isLoggedIn());
            argument.put("uid", user.getUid());
        } catch (JSONException e) {
            // both values are plain
        }
        return argument.toString();
    }
}
