package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi, served by no registry): no map engine to start. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
