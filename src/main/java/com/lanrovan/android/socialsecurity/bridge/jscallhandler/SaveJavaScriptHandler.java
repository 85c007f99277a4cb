package com.lanrovan.android.socialsecurity.bridge.jscallhandler;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.bridge.data.JavaScriptInject;
import com.lanrovan.android.socialsecurity.bridge.utils.StorageUtils;

import org.json.JSONObject;

public class SaveJavaScriptHandler
        implements JsCallHandler
{
  public void handle(WacWebViewContext paramWacWebViewContext, JSONObject paramJSONObject, JsResponseCallback paramJsResponseCallback)
  {
    JavaScriptInject localJavaScriptInject = new Gson().fromJson(paramJSONObject.toString(), JavaScriptInject.class);
    if ((localJavaScriptInject != null) && (!TextUtils.isEmpty(localJavaScriptInject.cityId)))
    {
      try {
        StorageUtils.saveString(localJavaScriptInject.cityId, new Gson().toJson(localJavaScriptInject));
        return;
      } catch (Exception localException) {
        localException.printStackTrace();
      }
    }
  }
}
