package com.jalvotra.point.page;

/**
 * Page views of fragments that name themselves; see ViewPage.
 */
public class PageTracker {

    public static void trackStart(Object page, String name) {
        ViewPage.start(page, name);
    }

    public static void trackEnd(Object page) {
        ViewPage.end(page);
    }
}
