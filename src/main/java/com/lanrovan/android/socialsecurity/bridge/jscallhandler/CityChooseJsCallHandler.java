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

  public void handle(WacWebViewContext paramWacWebViewContext, JSONObject paramJSONObject, JsResponseCallback paramJsResponseCallback)
  {
    try {
      //Natvie和React-Native通过RCTDeviceEventEmitter进行通讯;从网页的返回数据可以转为一个CityData对象,且把参数传给了Rn
      WritableMap localWritableMap = toWritableMap(parseCityData(paramJSONObject));
      if (localWritableMap != null)
      {
        ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onCityChooseCallback", localWritableMap);
      }
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("code", "0");
      paramJsResponseCallback.callback(localJSONObject.toString());
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
  }

  public CityData parseCityData(JSONObject paramJSONObject)
  {
    return new Gson().fromJson(paramJSONObject.toString(), CityData.class);
  }

  public WritableMap toWritableMap(CityData paramCityData)
  {
    if (paramCityData != null)
    {
      WritableMap localWritableMap = Arguments.createMap();
      localWritableMap.putString("orgId", paramCityData.orgId);
      localWritableMap.putString("orgName", paramCityData.orgName);
      localWritableMap.putInt("operateStatus", paramCityData.operateStatus);
      return localWritableMap;
    }
    return null;
  }
}
