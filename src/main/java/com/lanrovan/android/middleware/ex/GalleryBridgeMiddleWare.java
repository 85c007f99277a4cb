package com.lanrovan.android.middleware.ex;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.android.sdkphoto.handler.images.SPGalleryJsBridge;

/**
 * Gives pages "gallery": a picture from the camera or the gallery, sent to the page's upload url
 * or handed back in Base64.
 */
public class GalleryBridgeMiddleWare extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "gallery";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return new SPGalleryJsBridge();
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }
}
