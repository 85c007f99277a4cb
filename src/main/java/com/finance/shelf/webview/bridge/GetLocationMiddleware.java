/*
 * Exposes GetLocationBridge under the JS bridge name getLocation, creates a new bridge each time a
 * handler is requested, and returns false from allowDestroyCallback.
 */
package com.finance.shelf.webview.bridge;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

public class GetLocationMiddleware extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "getLocation";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return new GetLocationBridge();
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }
}
