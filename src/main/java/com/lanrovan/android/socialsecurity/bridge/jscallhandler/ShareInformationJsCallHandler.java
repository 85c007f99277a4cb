/*
 * Records share data for the current page. The JSON becomes a ShareData, which is handed to
 * ShareInformationManager keyed by the web view's start url. Any exception is swallowed, and the
 * page always gets "{code: 0}".
 */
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
  public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback)
  {
    try
    {
      ShareData shareData = new Gson().fromJson(param.toString(), ShareData.class);
      if (shareData != null)
      {
        // The key is getStartUrl() rather than the page currently shown, so data set after later
        // navigations is stored under that same key.
        ShareInformationManager.getInstance().putShareData(context.getWebView().getStartUrl(), shareData);
      }
    }
    catch (Exception e)
    {
    }
    callback.callback("{code: 0}");
  }
}
