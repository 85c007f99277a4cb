package com.velvitro.android.gateway.core.c;

import android.app.Activity;

/**
 * The screen a gateway call runs from.
 */
public interface ActivityHost {
    Activity getActivity();

    void openWithProton(String url);
}
