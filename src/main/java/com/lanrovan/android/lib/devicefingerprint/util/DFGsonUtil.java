/*
 * Parses JSON with Gson into either a plain class or a DFResult whose generic payload type is
 * supplied at runtime, and serializes objects back to JSON. Failures never throw: each parse
 * method reports the offending JSON text to MonitorSDK under "device_fingerprint_error" and
 * returns null, while toJson returns an empty string.
 */
package com.lanrovan.android.lib.devicefingerprint.util;

import com.google.gson.Gson;
import com.lanrovan.android.lib.devicefingerprint.remote.response.DFResult;
import com.lanrovan.android.monitorsdk.MonitorSDK;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *@desc Gson 解析器
 */
public class DFGsonUtil {

    private DFGsonUtil() {}

    public static <T> DFResult<T> parseResult(String json, Class<T> clz) {
        DFResult<T> result = null;
        try {
            Gson gson = new Gson();
            // Passing DFResult<clz> rather than DFResult.class lets Gson build the payload as clz;
            // with the raw class the generic field would be filled with Gson's default maps and
            // lists instead.
            result = gson.fromJson(json, parameterizedType(DFResult.class, clz));
        } catch (Throwable t) {
            MonitorSDK.report("device_fingerprint_error", String.format("Json(%s) parse error", json));
        }
        return result;
    }

    /**
     * A minimal ParameterizedType such as DFResult<User>; the owner type is null, which fits a
     * top-level raw class.
     */
    public static ParameterizedType parameterizedType(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    public static <T> T parseObject(String json, Class<T> clz) {
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(json, clz);
        } catch (Throwable t) {
            MonitorSDK.report("device_fingerprint_error", String.format("Json(%s) parse error", json));
        }
        return result;
    }

    public static <T> String toJson(T t) {
        // Stays "" if Gson throws, so callers get an empty string rather than null.
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(t);
        } catch (Throwable e) {

        }
        return json;
    }
}
