package com.velvitro.android.protonrouter;

import android.app.Activity;

import java.util.Map;

public interface ProtonRouterHandler {
    void handle(Activity context, Map params, ProtonRouterCallback callback);
}
