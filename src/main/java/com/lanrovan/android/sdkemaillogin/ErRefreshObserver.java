/*
 * Keeps one ErEmailRefreshImp listener in an eagerly created singleton; setListener replaces any
 * earlier listener, and getListener returns null until one is set.
 */
package com.lanrovan.android.sdkemaillogin;

import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;

public final class ErRefreshObserver {

    private final static ErRefreshObserver instance = new ErRefreshObserver();

    public static ErRefreshObserver getInstance() {
        return instance;
    }

    private ErRefreshObserver() {
    }

    private ErEmailRefreshImp listener;

    public ErEmailRefreshImp getListener() {
        return listener;
    }

    public void setListener(ErEmailRefreshImp listener) {
        this.listener = listener;
    }

}
