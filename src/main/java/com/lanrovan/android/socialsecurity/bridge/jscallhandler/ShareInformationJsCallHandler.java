package com.lanrovan.android.socialsecurity.bridge.jscallhandler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.bridge.ShareInformationManager;
import com.lanrovan.android.socialsecurity.bridge.data.ShareData;

import org.json.JSONObject;

public class ShareInformationJsCallHandler
  implements JsCallHandler
{
  public void handle(WacWebViewContext paramWacWebViewContext, JSONObject paramJSONObject, JsResponseCallback paramJsResponseCallback)
  {
    try
    {
      ShareData localShareData = new Gson().fromJson(paramJSONObject.toString(), ShareData.class);
      if (localShareData != null)
      {
        ShareInformationManager localShareInformationManager = ShareInformationManager.getInstance();
        String str2 = paramWacWebViewContext.getWebView().getStartUrl();
        localShareInformationManager.putShareData(str2, localShareData);
      }
    }
    catch (Exception localException)
    {
    }
    String str1 = "{code: 0}";
    paramJsResponseCallback.callback(str1);
  }
}
