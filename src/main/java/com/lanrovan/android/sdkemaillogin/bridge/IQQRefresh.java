package com.lanrovan.android.sdkemaillogin.bridge;

import android.view.View;

/**
 * What the QQ mail login web view reports to its screen, and the screen's views it shows while
 * loading, syncing or offline.
 */
public interface IQQRefresh {

    void onLoginSuccess(String account);

    /**
     * @param type 4 when the login timed out
     */
    void onLoginFailed(String account, String message, int type);

    View getErrorNetworkView();

    View getSyncingView();

    View getLoadingView();

    boolean isEnabled();
}
