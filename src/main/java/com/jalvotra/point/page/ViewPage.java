package com.jalvotra.point.page;

import android.os.SystemClock;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Page views: when a page ends, a "page_view" event with the page's name and the time it was shown
 * is recorded. A page object is named by its PageName, else by its class.
 */
public class ViewPage {

    static final String EVENT = "page_view";

    private static final Map<Object, Long> STARTS = new ConcurrentHashMap<>();
    private static final Map<Object, String> NAMES = new ConcurrentHashMap<>();

    public static void onPageStart(Object page) {
        start(page, null);
    }

    public static void onPageEnd(Object page) {
        end(page);
    }

    public static void pageBegin(String name) {
        start(name, name);
    }

    public static void pageEnd(String name) {
        end(name);
    }

    static void start(Object page, String name) {
        if (page == null) {
            return;
        }
        STARTS.put(page, SystemClock.elapsedRealtime());
        NAMES.put(page, TextUtils.isEmpty(name) ? nameOf(page) : name);
    }

    static void end(Object page) {
        Long start = page == null ? null : STARTS.remove(page);
        if (start == null) {
            return;
        }
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("page", NAMES.remove(page));
        attributes.put("duration", SystemClock.elapsedRealtime() - start);
        PointSDK.onEvent(EVENT, attributes);
    }

    private static String nameOf(Object page) {
        PageName pageName = page.getClass().getAnnotation(PageName.class);
        if (pageName != null) {
            return TextUtils.isEmpty(pageName.value()) ? pageName.name() : pageName.value();
        }
        return page.getClass().getSimpleName();
    }
}
