/*
 * Wraps a single private SharedPreferences file used for login flags and other string settings.
 * WritePreference and ReadPreference open the same named file, so a string written under a key is
 * what a later read with that key returns. A separate helper commits an editor with apply() when
 * the runtime has it, falling back to commit() otherwise.
 */
package com.lanrovan.android.usersdksocialsecurity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences操作的兼容类.
 */
public final class SharedPreferencesCompat {

    public static final String HAS_LOGIN_IN_ACCOUNT = "has_login_in_account";
    public static final String HAS_LOGIN_IN_ACCOUNT_UIKIT = "has_login_in_account_uikit";
    public static final String HAS_LOGIN_IN_ACCOUNT_UIKIT_USER = "has_login_in_account_uikit_user";

    private final static String LANROVAN_PREFERENCES = "lr_lanrovan_preferences";

    private SharedPreferencesCompat() {
    }

    /**
     * Resolved once in the static block; null when Editor has no apply method.
     */
    private static Method sApplyMethod;

    static {
        try {
            Class<SharedPreferences.Editor> clazz = SharedPreferences.Editor.class;
            sApplyMethod = clazz.getMethod("apply");
        } catch (NoSuchMethodException unused) {
            sApplyMethod = null;
        }
    }

    public static void apply(SharedPreferences.Editor editor) {
        if (sApplyMethod != null) {
            try {
                // apply() writes to disk in the background; if reflection fails the code falls
                // through to commit(), so the edit is still saved, only synchronously.
                sApplyMethod.invoke(editor);
                return;
            } catch (InvocationTargetException | IllegalAccessException ignored) {
                // fall through
            }
        }
        editor.commit();
    }

    /**
     * 保存偏好设置
     */
    public static void WritePreference(Context ctx, String key, String value) {

        SharedPreferences prefer = ctx.getSharedPreferences(LANROVAN_PREFERENCES, Context.MODE_PRIVATE);

        // apply() updates the in-memory values at once, so an immediate ReadPreference sees the
        // new value even before the disk write finishes.
        prefer.edit().putString(key, value).apply();
    }

    /**
     * 读取指定key的偏好设置
     */
    public static String ReadPreference(Context ctx, String key, String defaultValue) {
        SharedPreferences prefer = ctx.getSharedPreferences(LANROVAN_PREFERENCES, Context.MODE_PRIVATE);

        // defaultValue is returned when the key has never been written.
        return prefer.getString(key, defaultValue);
    }
}
