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
  public void handle(WacWebViewContext paramWacWebViewContext, JSONObject paramJSONObject, final JsResponseCallback paramJsResponseCallback)
  {
    final Activity localActivity = paramWacWebViewContext.getHost().getAndroidContext();
    if (!ActivityUtils.isActive(localActivity)) {
      return;
    }
    LocationData localLocationData = new Gson().fromJson(paramJSONObject.toString(), LocationData.class);
    BDLocationUtil.requestLocation(localActivity, localLocationData, new BDLocationUtil.LocationManagerCallback() {
      public void onGetLocation(LocationData paramAnonymousLocationData) {
         LocationJSHandler.sendLocationResult(paramJsResponseCallback, paramAnonymousLocationData);
      }
    });
  }

  private static void sendLocationResult(JsResponseCallback paramJsResponseCallback, LocationData paramLocationData)
  {
    String str = new Gson().toJson(paramLocationData);
    paramJsResponseCallback.callback(str);
  }
}
