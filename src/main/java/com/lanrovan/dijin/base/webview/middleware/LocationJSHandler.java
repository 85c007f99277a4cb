/*
 * Serves location requests from web pages. It checks that the hosting Activity is still alive and
 * turns the request JSON into a LocationData with Gson. It then asks LocationManager to locate and
 * returns the located data to the page as JSON.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.bridge.data.LocationData;
import com.lanrovan.dijin.base.location.LocationManager;

import org.json.JSONObject;

public class LocationJSHandler implements JsCallHandler {

    @Override
    public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, final JsResponseCallback jsResponseCallback) {
        final Activity activity = wacWebViewContext.getHost().getAndroidContext();
        // A null or finishing Activity ends the call with no reply to the page.
        if (!isActive(activity)) {
            return;
        }
        LocationData locationData = new Gson().fromJson(jsonObject.toString(), LocationData.class);
        LocationManager.locate(activity, locationData, new LocationManager.LocationManagerCallback() {
            @Override
            public void onGetLocation(LocationData locationData) {
                // Runs when LocationManager reports a result, which is serialized back to the page
                // with Gson.
                jsResponseCallback.callback(new Gson().toJson(locationData));
            }
        });
    }

    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
