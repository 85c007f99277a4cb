package com.lanrovan.android.bbs.lib.profession.utils;

import com.jalvotra.point.page.ViewPage;
import com.lanrovan.android.skyline.Skyline;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forum tracking: events go to Skyline, page start and end to ViewPage.
 */
public class BBSPointUtils {

    public static void sendPoint(String code, JSONObject params) {
        Skyline.track(code, params);
    }

    public static void trackEvent(String code) {
        Skyline.track(code);
    }

    /**
     * keyValues are key, value, key, value ...; e.g. ("share_url", url) sends {"share_url": url}.
     */
    public static void trackEventWithParams(String code, String... keyValues) {
        PointParamBuilder builder = new PointParamBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            builder.put(keyValues[i], keyValues[i + 1]);
        }
        sendPoint(code, builder.build());
    }

    public static void trackEvent(String code, String... keyValues) {
        trackEventWithParams(code, keyValues);
    }

    public static void trackEvent(String code, JSONObject params) {
        sendPoint(code, params);
    }

    public static void trackEventWithParams(String code, JSONObject params) {
        sendPoint(code, params);
    }

    public static void onPageStart(String pageName) {
        ViewPage.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        ViewPage.onPageEnd(pageName);
    }

    public static void onPageView(String pageName) {
        trackEvent(pageName);
    }

    public static void track(String code) {
        trackEvent(code);
    }

    public static void track(String code, String... keyValues) {
        trackEventWithParams(code, keyValues);
    }

    public static void trackClick(String code) {
        trackEvent(code);
    }

    public static void trackPage(String code) {
        trackEvent(code);
    }

    public static void onEvent(String code) {
        trackEvent(code);
    }

    public static void onEvent(String code, JSONObject params) {
        sendPoint(code, params);
    }

    public static void point(String code) {
        trackEvent(code);
    }

    public static void pointEvent(String code) {
        trackEvent(code);
    }

    public static void point(String code, JSONObject params) {
        sendPoint(code, params);
    }

    public static void pointWithParams(String code, JSONObject params) {
        sendPoint(code, params);
    }

    public static void onEventWithParams(String code, JSONObject params) {
        sendPoint(code, params);
    }

    public static void trackClickWithParams(String code, JSONObject params) {
        sendPoint(code, params);
    }

    public static void pointWithParam(String code, String key, String value) {
        trackEventWithParams(code, key, value);
    }

    public static void trackEventWithParam(String code, String key, String value) {
        trackEventWithParams(code, key, value);
    }

    public static void trackEventWithProperty(String code, String key, String value) {
        trackEventWithParams(code, key, value);
    }

    public static class PointParamBuilder {
        private final JSONObject params = new JSONObject();

        public PointParamBuilder put(String key, Object value) {
            try {
                params.putOpt(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public PointParamBuilder add(String key, String value) {
            return put(key, value);
        }

        public JSONObject build() {
            return params;
        }
    }
}
