/*
 * Holds a process-wide static map from action name to the handler and options registered for it.
 * The register methods fill the map, get returns the handler for an incoming call, and
 * getActionList reports every registered name together with its callback timeout.
 */
package com.android.wacai.webview.jsbridge.handler;

import android.widget.Toast;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsCallerHandlerManager {

    /**
     * Shared by all registrars; in debug builds the first registration of a name wins, so the
     * order in which registrars run matters.
     */
    private static final Map<String, JsCallerHandlerContainer> mHandle = new HashMap<>();

    public static void register(String action, JsCallHandler handler) {
        register(action, handler, null);
    }

    @Deprecated
    public static void register(String action, JsCallHandler handler, JsCallerHandlerOptions options) {
        // in debug mode a duplicate name is reported and ignored; otherwise it replaces the old handler
        if (mHandle.containsKey(action) && SDKManager.getInstance().getHostInfo().isDebug()) {
            Toast.makeText(SDKManager.getInstance().getContext(), "jscallhandler with name " + action + " exist ,please use another name", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new container is stored on each call, so in release builds a repeated name replaces
        // both the handler and its options.
        JsCallerHandlerContainer container = new JsCallerHandlerContainer();
        container.handler = handler;
        container.options = options;

        mHandle.put(action, container);
    }

    /**
     * 注册后永不超时
     */
    @Deprecated
    public static void registerWithNoTimeout(String action, JsCallHandler handler) {
        // A timeout of 0 is how "never times out" is expressed, matching the method's doc comment.
        JsCallerHandlerOptions options = new JsCallerHandlerOptions();
        options.callbackDestroyTimeout = 0;
        register(action, handler, options);
    }

    /**
     * Returns null for an unregistered action.
     */
    public static JsCallHandler get(String action) {
        if (mHandle.containsKey(action)) {
            return mHandle.get(action).handler;
        }
        return null;
    }

    /**
     * Builds entries such as {"action":"login","timeout":0}; their order follows HashMap iteration
     * rather than registration order.
     */
    public static String getActionList() {
        JSONArray result = new JSONArray();
        for (String action : mHandle.keySet()) {
            JSONObject item = new JSONObject();
            try {
                item.put("action", action);
                if (mHandle.get(action).options != null) {
                    item.put("timeout", mHandle.get(action).options.callbackDestroyTimeout);
                } else {
                    // Handlers registered without options report 0, the same value that
                    // registerWithNoTimeout stores.
                    item.put("timeout", 0);
                }
                result.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

    static class JsCallerHandlerContainer {
        JsCallHandler handler;
        JsCallerHandlerOptions options;
    }

    /**
     * native 注册Js Action 的options
     */
    public static class JsCallerHandlerOptions {

        /**
         * 3000 applies only when an options object is created and left unchanged; the plain
         * register overload passes no options at all.
         */
        public int callbackDestroyTimeout = 3000;
    }

}
