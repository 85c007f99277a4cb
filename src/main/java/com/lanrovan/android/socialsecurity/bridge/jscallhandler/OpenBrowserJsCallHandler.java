package com.lanrovan.android.socialsecurity.bridge.jscallhandler;

import android.content.Context;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenBrowserJsCallHandler
        implements JsCallHandler
{
  //在把网页url转给浏览器解析html
  public void handle(WacWebViewContext paramWacWebViewContext, JSONObject paramJSONObject, JsResponseCallback paramJsResponseCallback)
  {
    JSONObject localJSONObject1 = new JSONObject();
    JSONObject localJSONObject2 = new JSONObject();
    try
    {
      String str = paramJSONObject.getString("url");
      Context localContext = paramWacWebViewContext.getWebView().getContext();
      ActivityUtils.openBrowser(localContext, str);
      localJSONObject1.put("status", "success");
      paramJsResponseCallback.callback(localJSONObject1.toString());
    } catch (Exception localException) {
      localException.printStackTrace();
      try {
        localJSONObject2.put("status", "fail");
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
      paramJsResponseCallback.error(localJSONObject2.toString());
    }
  }
}
