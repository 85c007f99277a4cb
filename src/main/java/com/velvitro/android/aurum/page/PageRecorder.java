package com.velvitro.android.aurum.page;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages opened, in order.
 */
public class PageRecorder {

    private static final PageRecorder INSTANCE = new PageRecorder();

    private final List<String> pages = new ArrayList<>();

    public static PageRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String url) {
        pages.add(url);
    }
}
