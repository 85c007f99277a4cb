/*
 * Static helpers for the gesture feature. They supply screen metrics for layout and persist the
 * on/off switch, the saved pattern and the consecutive error count in one private
 * SharedPreferences file, opened through SDKManager's context. checkGesture compares a candidate
 * with the stored pattern, and isSuccessResponse and toStateJson translate to and from small JSON
 * objects. Every read reopens the preferences and falls back to a default, so no call order is
 * needed beyond SDKManager having a context.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;

/**
 * 手势密码工具类
 */

public class GesturePasswordUtil {
    /**
     * Uses the default display's full width in pixels; GesturePasswordView sizes its grid from
     * this value.
     */
    protected static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        int screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }

    protected static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following read already sees the new value.
     */
    private static void putString(String key, String value) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(key, value);
        ed.apply();
    }

    /**
     * A key that was never written reads as the empty string.
     */
    private static String getString(String key) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    private static void putInt(String key, int value) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(key, value);
        ed.apply();
    }

    private static int getInt(String key) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(key, value);
        ed.apply();
    }

    /**
     * The boxed result is unboxed by isGestureStatus; an absent key reads as false.
     */
    private static Boolean getBoolean(String key) {
        SharedPreferences sp = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * 设置手势开关状态 默认false
     */
    protected static void setGestureStatus(boolean status) {
        putBoolean("GestureStatus", status);
    }

    /**
     * 手势密码是否开启
     */
    protected static boolean isGestureStatus() {
        return getBoolean("GestureStatus");
    }

    /**
     * 保存手势密码
     */
    protected static void setGestureString(String gestureString) {
        putString("GestureString", gestureString);
    }

    /**
     * 获取保存的手势密码
     */
    protected static String getGestureString() {
        return getString("GestureString");
    }

    /**
     * 判断密码是否正确
     */
    protected static boolean checkGesture(String verifyString) {
        String gestureString = getGestureString();

        // 判断手势密码是否存在 && 是否匹配
        if (TextUtils.isEmpty(gestureString) || !gestureString.equals(verifyString)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 记录手势密码连续错误次数
     */
    protected static void setVerifyErrorTimes(int verifyErrorTimes) {
        putInt("GestureVerifyErrorTimes", verifyErrorTimes);
    }

    /**
     * 获取手势密码连续错误次数
     */
    protected static int getVerifyErrorTimes() {
        return getInt("GestureVerifyErrorTimes");
    }

    protected static boolean isSuccessResponse(String response) {
        boolean isSuccessResponse = false;
        try {
            // True only when the text parses as JSON with a string status of exactly success;
            // malformed text or a missing status key gives false.
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            if ("success".equals(status)) {
                isSuccessResponse = true;
            }
        } catch (Exception e) {
            isSuccessResponse = false;
        }

        return isSuccessResponse;
    }

    public static JSONObject toStateJson(GesturePasswordAction gesturePasswordAction) {
        String state = "";
        // Any action other than Open or Close, including null, gets the verify label.
        if (GesturePasswordAction.Open.equals(gesturePasswordAction)) {
            state = "开启";
        } else if (GesturePasswordAction.Close.equals(gesturePasswordAction)) {
            state = "关闭";
        } else {
            state = "验证";
        }

        // Stays null if building the object throws.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject().put("gesture_state", state);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
