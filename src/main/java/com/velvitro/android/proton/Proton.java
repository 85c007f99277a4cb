/*
 * Static entry point that stores the shared ProtonConfig, opens URLs in ProtonWebViewActivity,
 * passes JavaScript handler registration to BridgeRegistry, and routes native events to web view
 * fragments. All state lives in one lazily created instance reached through getInstance. Fragments
 * subscribe with addObserver by mapping an event key to a JavaScript handler name, and
 * dispatchEvent looks that key up in each subscribed fragment and calls the mapped handler.
 * getConfig returns null until init has run.
 */
package com.velvitro.android.proton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.velvitro.android.proton.bridge.BridgeHandler;
import com.velvitro.android.proton.bridge.BridgeRegistry;
import com.velvitro.android.proton.bridge.ProtonBridgeInitializer;

import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class Proton {

    private static Proton instance;

    /**
     * Synchronized so two threads cannot each create an instance; the observer map is assigned
     * before the instance is returned, so callers never see it null.
     */
    synchronized static Proton getInstance() {
        if (instance == null) {
            instance = new Proton();
            instance.observers = new WeakHashMap<>();
        }
        return instance;
    }

    public static void init(ProtonConfig config) {
        getInstance().config = config;
        ProtonInitializer.init();
        ProtonBridgeInitializer.init();
    }

    public static void open(Activity activity, String url) {
        if (activity == null || url == null) {
            return;
        }
        activity.startActivity(createIntent(activity, url));
    }

    public static Intent createIntent(Context context, String url) {
        if (context == null || url == null) {
            return null;
        }

        Intent intent = new Intent(context, ProtonWebViewActivity.class);
        // The extra key "url" is the one ProtonWebViewActivity reads back in onCreate.
        intent.putExtra("url", url);
        return intent;
    }

    public static void registerJsHandler(String handlerName, BridgeHandler jsHandler) {
        BridgeRegistry.register(handlerName, jsHandler);
    }

    public static void unregisterJsHandler(String handlerName, BridgeHandler jsHandler) {
        BridgeRegistry.unregister(handlerName, jsHandler);
    }

    public static ProtonConfig getConfig() {
        return getInstance().config;
    }

    public static void addObserver(ProtonWebViewFragment webViewFragment, String key,
            String handlerName) {
        if (webViewFragment == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(handlerName)) {
            return;
        }

        // Keys are held weakly, so a fragment that is otherwise unreachable drops out of the map
        // along with its handlers; removeObserver unsubscribes explicitly.
        WeakHashMap<ProtonWebViewFragment, HashMap> observers = getInstance().observers;
        synchronized (observers) {
            HashMap<String, String> handlers = observers.get(webViewFragment);
            if (handlers == null) {
                handlers = new HashMap<>();
                observers.put(webViewFragment, handlers);
            }
            // Each fragment keeps one handler per key: adding "login" to "onLogin" and then
            // "login" to "onAuth" leaves only "onAuth".
            handlers.put(key, handlerName);
        }
    }

    public static void dispatchEvent(String event, Object data) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        if (data == null) {
            // A null payload becomes an empty JSONObject, so handlers are never called with null
            // data.
            data = new JSONObject();
        }

        WeakHashMap<ProtonWebViewFragment, HashMap> observers = getInstance().observers;
        synchronized (observers) {
            Set<ProtonWebViewFragment> webViewFragments = observers.keySet();
            // Example: after addObserver(f, "login", "onLogin"), dispatchEvent("login", null)
            // calls f.callJsHandler("onLogin", {}, null); fragments with no entry for the event
            // are skipped.
            for (ProtonWebViewFragment webViewFragment : webViewFragments) {
                HashMap<String, String> handlers = observers.get(webViewFragment);
                String handler = handlers.get(event);
                if (!TextUtils.isEmpty(handler)) {
                    webViewFragment.callJsHandler(handler, data, null);
                }
            }
        }
    }

    public static void removeObserver(Object target) {
        if (target == null) {
            return;
        }

        WeakHashMap<ProtonWebViewFragment, HashMap> observers = getInstance().observers;
        synchronized (observers) {
            // Drops all of that fragment's key-to-handler mappings; a target that is not a
            // registered fragment leaves the map unchanged.
            observers.remove(target);
        }
    }

    private ProtonConfig config;
    private WeakHashMap<ProtonWebViewFragment, HashMap> observers;

    public interface ViewPredicate {

        boolean test(@Nullable View view);
    }
}
