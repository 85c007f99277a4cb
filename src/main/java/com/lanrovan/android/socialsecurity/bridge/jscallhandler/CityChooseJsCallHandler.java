/*
 * Handles a city choice sent from a web page. The JSON parameter is mapped by Gson into CityData,
 * copied into a React Native map and emitted to React Native as the "onCityChooseCallback" device
 * event. The page then receives {"code":"0"}.
 */
package com.lanrovan.android.socialsecurity.bridge.jscallhandler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.socialsecurity.bridge.data.CityData;

import org.json.JSONException;
import org.json.JSONObject;

public class CityChooseJsCallHandler
        implements JsCallHandler
{
  public static final String CLASS_NAME = CityChooseJsCallHandler.class.getName();

  public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback)
  {
    try {
      //Natvie和React-Native通过RCTDeviceEventEmitter进行通讯;从网页的返回数据可以转为一个CityData对象,且把参数传给了Rn
      WritableMap cityMap = toWritableMap(parseCityData(param));
      // cityMap is null only when parseCityData returns null; the event is then skipped, but the
      // page still gets the success reply.
      if (cityMap != null)
      {
        ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onCityChooseCallback", cityMap);
      }
      JSONObject result = new JSONObject();
      result.put("code", "0");
      callback.callback(result.toString());
    } catch (JSONException e) {
      // Reached only if building the reply fails; the callback is then never called.
      e.printStackTrace();
    }
  }

  public CityData parseCityData(JSONObject json)
  {
    // Gson fills fields by matching JSON key names; a key missing from the JSON leaves that field
    // at its default.
    return new Gson().fromJson(json.toString(), CityData.class);
  }

  public WritableMap toWritableMap(CityData cityData)
  {
    // Null input gives null, which tells handle to skip the emit.
    if (cityData != null)
    {
      WritableMap map = Arguments.createMap();
      map.putString("orgId", cityData.orgId);
      map.putString("orgName", cityData.orgName);
      map.putInt("operateStatus", cityData.operateStatus);
      return map;
    }
    return null;
  }
}
