/*
 * Shape of the stored white-list JSON: one host list per Type, either of which may be absent.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import java.util.List;

public class WhiteList {

    public List<String> sslError;

    public List<String> closeButton;

    /**
     * Selects which list WebViewWhiteListManager.selectWhiteList returns.
     */
    public enum Type {
        SSL_ERROR, CLOSE_BUTTON;
    }
}
