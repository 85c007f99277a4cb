package com.lanrovan.android.rn.bridge.compat;

import com.facebook.react.bridge.ReactMarker;

import rx.functions.Action1;

public class ReactMarkerCompat {

    /**
     * Passes the name of each marker React Native logs to the action.
     */
    public static void addMarkListener(final Action1<String> action) {
        ReactMarker.addListener(new ReactMarker.MarkerListener() {
            @Override
            public void logMarker(String name, String tag) {
                action.call(name);
            }
        });
    }
}
