package com.android.wacai.webview;

import java.util.HashMap;
import java.util.Map;

/**
 * What every middleware and JS handler gets of one page: its web view, its host, a store of
 * values kept for the page's life and the page's script injector.
 */
public class WacWebViewContext {

    private final IWacWebView mWebView;
    private final DataStore mDataStore = new DataStore();
    private final JsInjector mJsInjector = new JsInjector();
    private String mNameSpace;

    public WacWebViewContext(IWacWebView webView) {
        mWebView = webView;
    }

    public IWacWebView getWebView() {
        return mWebView;
    }

    public WebViewHost getHost() {
        return mWebView.getHost();
    }

    public DataStore getDataStore() {
        return mDataStore;
    }

    public JsInjector getJsInjector() {
        return mJsInjector;
    }

    public void setNameSpace(String nameSpace) {
        mNameSpace = nameSpace;
    }

    @Override
    public String toString() {
        return "WacWebViewContext{nameSpace=" + mNameSpace + ", url=" + mWebView.getOriginalUrl() + "}";
    }

    public static class DataStore {
        private final Map<String, Object> mValues = new HashMap<>();

        public Object get(String key) {
            return mValues.get(key);
        }

        public void put(String key, Object value) {
            mValues.put(key, value);
        }

        public void putBoolean(String key, boolean value) {
            mValues.put(key, value);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Object value = mValues.get(key);
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }

        public String getString(String key, String defaultValue) {
            Object value = mValues.get(key);
            return value instanceof String ? (String) value : defaultValue;
        }
    }
}
