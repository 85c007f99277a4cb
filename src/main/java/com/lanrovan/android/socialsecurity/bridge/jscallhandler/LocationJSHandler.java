/*
 * Answers a web page's location request. The JSON parameter becomes a LocationData,
 * BDLocationUtil.requestLocation runs for the host activity, and the LocationData it reports is
 * sent back to the page as Gson JSON. If the host activity is not active, nothing is requested and
 * the page gets no reply.
 */
package com.lanrovan.android.socialsecurity.bridge.jscallhandler;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.bridge.data.LocationData;
import com.lanrovan.android.socialsecurity.bridge.utils.BDLocationUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;

import org.json.JSONObject;

public class LocationJSHandler
        implements JsCallHandler
{
  public void handle(WacWebViewContext context, JSONObject param, final JsResponseCallback callback)
  {
    final Activity activity = context.getHost().getAndroidContext();
    if (!ActivityUtils.isActive(activity)) {
      return;
    }
    LocationData locationData = new Gson().fromJson(param.toString(), LocationData.class);
    // The callback is captured so the reply can be sent whenever BDLocationUtil reports, which may
    // be after handle has returned.
    BDLocationUtil.requestLocation(activity, locationData, new BDLocationUtil.LocationManagerCallback() {
      public void onGetLocation(LocationData result) {
         LocationJSHandler.sendLocationResult(callback, result);
      }
    });
  }

  private static void sendLocationResult(JsResponseCallback callback, LocationData locationData)
  {
    // The whole LocationData is serialized, with field names as JSON keys.
    callback.callback(new Gson().toJson(locationData));
  }
}
