/*
 * Exposes GetImageByCameraBridge under the JS bridge name getImageByCamera, creates a new bridge
 * each time a handler is requested, and returns false from allowDestroyCallback.
 */
package com.finance.shelf.webview.bridge;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;

public class GetImageByCameraMiddleware extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "getImageByCamera";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return new GetImageByCameraBridge();
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }
}
