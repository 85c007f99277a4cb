/*
 * Process-wide store of pending JavaScript reply callbacks, keyed by string, that passes a
 * callback from the code that opens a native screen to that screen. The liveness activity takes
 * its callback out under LIVENESS_CALLBACK when it is created.
 */
package com.lanrovan.android.socialsecurity.loanlist;

import com.android.wacai.webview.bridge.JsResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class JsResponseCallbackManager {

    public static String LOCATION_CALLBACK = "location_callback";
    public static String LIVENESS_CALLBACK = "liveness_callback";

    private Map<String, JsResponseCallback> callbacks = new HashMap<>();
    private static JsResponseCallbackManager instance;

    private JsResponseCallbackManager() {
    }

    public static JsResponseCallbackManager getInstance() {
        if (instance == null) {
            instance = new JsResponseCallbackManager();
        }
        return instance;
    }

    public void putCallback(String key, JsResponseCallback callback) {
        callbacks.put(key, callback);
    }

    /**
     * Because the entry is removed, each stored callback is handed out at most once; a key with no
     * entry yields null.
     */
    public JsResponseCallback removeCallback(String key) {
        return callbacks.remove(key);

    }
}
