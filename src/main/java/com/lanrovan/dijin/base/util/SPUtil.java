/*
 * Reads and writes typed values in one SharedPreferences file named after the package, opened in
 * multi-process mode. putValue picks the editor method from the value's runtime type and saves
 * through the nested compat class. That class calls apply, found by reflection, and falls back to
 * commit. getValue picks the getter from the default's type, so callers cast the result to that
 * type.
 */
package com.lanrovan.dijin.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SPUtil {


    private static String getPrefsName(Context context) {
        // For example, package a.b gives a.b_preferences, the same file name that
        // PreferenceManager's default preferences use.
        return context.getPackageName() + "_preferences";
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(getPrefsName(context),
                Context.MODE_MULTI_PROCESS);
    }

    public static void putValue(Context context, String key, Object value) {
        // A null context or a null value writes nothing, so passing null never removes a key.
        if (context == null) {
            return;
        }
        if (value != null) {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                // Any other type is stored as its toString text. A Double, for example, must be
                // read back with a String default.
                editor.putString(key, value.toString());
            }
            SharedPreferencesCompat.apply(editor);
        }
    }

    /**
     * 按默认值的类型读取，类型不支持时返回null
     */
    public static Object getValue(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPrefs(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default also ends up here, since instanceof is false for null.
            return null;
        }
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first used, and reused for every save.
         */
        private static final Method applyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply was not found or its invocation threw. commit writes
            // synchronously on the calling thread.
            editor.commit();
        }
    }
}
