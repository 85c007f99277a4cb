/*
 * Opens the url given by a web page via ActivityUtils.openBrowser. It replies {"status":"success"}
 * through callback, or {"status":"fail"} through callback.error when any exception occurs.
 */
package com.lanrovan.android.socialsecurity.bridge.jscallhandler;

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
  public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback)
  {
    JSONObject success = new JSONObject();
    JSONObject failure = new JSONObject();
    try
    {
      // getString throws JSONException when "url" is absent; the catch below then sends the fail
      // reply.
      String url = param.getString("url");
      ActivityUtils.openBrowser(context.getWebView().getContext(), url);
      success.put("status", "success");
      callback.callback(success.toString());
    } catch (Exception e) {
      e.printStackTrace();
      try {
        failure.put("status", "fail");
      } catch (JSONException jsonException) {
        jsonException.printStackTrace();
      }
      // The error reply is sent even if adding the status failed, in which case it is an empty
      // JSON object.
      callback.error(failure.toString());
    }
  }
}
