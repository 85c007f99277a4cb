package com.lanrovan.android.middleware.ex;

import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.lanrovan.wacwebview.helper.ContactUploader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Gives pages "getContacts": the phone's contacts sent to the page's {@code uploadUrl} with its
 * {@code token}, as the older container did for its getcontacts links.
 */
public class GetContactsBridgeMiddleWare extends BridgeMiddleWare {

    @Override
    public String getBridgeName() {
        return "getContacts";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return (context, param, callback) -> {
            Map<String, String> params = new HashMap<>();
            for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, param.optString(key));
            }
            ContactUploader uploader = new ContactUploader(context.getHost().getAndroidContext());
            uploader.setParams(params);
            uploader.uploadContacts();
            callback.callback("");
        };
    }

    @Override
    public boolean allowDestroyCallback() {
        return true;
    }
}
