package com.lanrovan.android.bbs.lib.profession.utils;

import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum's view of the host's login: set by the launcher on logon and logout, read from the
 * host until then. Listeners hear each change.
 */
public class BBSLoginStateUtils {

    private static Boolean loginState;
    private static final List<LoginStatusChangeListener> listeners = new ArrayList<>();

    public static boolean isLogin() {
        if (loginState == null) {
            return SDKManager.getInstance().getHostInfo() != null && SDKManager.getInstance().getHostInfo().isLoggedIn();
        }
        return loginState;
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static void setLoginState(boolean login) {
        loginState = login;
        BBSLibConfig.setLoggedIn(login);
        for (LoginStatusChangeListener listener : new ArrayList<>(listeners)) {
            if (login) {
                listener.onLogin();
            } else {
                listener.onLogout();
            }
        }
    }

    /**
     * The logged-in user's id, or 0 when nobody is logged in.
     */
    public static long getLoginUid() {
        return isLogin() ? SDKManager.getInstance().getHostInfo().getUid() : 0;
    }

    /**
     * Whether the answer of the user SDK's login route says the login succeeded.
     */
    public static boolean isLoginSuccess(String loginResult) {
        if (TextUtils.isEmpty(loginResult)) {
            return false;
        }
        try {
            return TextUtils.equals("success", new JSONObject(loginResult).optString("status"));
        } catch (JSONException e) {
            return false;
        }
    }

    public static void addLoginStatusChangeListener(LoginStatusChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeLoginStatusChangeListener(LoginStatusChangeListener listener) {
        listeners.remove(listener);
    }

    public interface LoginStatusChangeListener {
        void onLogin();

        void onLogout();
    }
}
