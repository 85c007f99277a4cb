package com.velvitro.android.protonrouter;

import java.util.Map;

public interface ProtonRouterCallback {
    void onResult(Map result);
}
