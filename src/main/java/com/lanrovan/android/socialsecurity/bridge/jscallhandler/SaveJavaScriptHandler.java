/*
 * Saves a script description from a web page. The JSON is mapped to JavaScriptInject, and its Gson
 * JSON form is stored through StorageUtils with cityId as the key. Input without a cityId is
 * ignored, and the page is never sent a reply.
 */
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
  public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback)
  {
    JavaScriptInject inject = new Gson().fromJson(param.toString(), JavaScriptInject.class);
    // cityId is the storage key, so an empty or missing one means nothing is saved.
    if ((inject != null) && (!TextUtils.isEmpty(inject.cityId)))
    {
      try {
        StorageUtils.saveString(inject.cityId, new Gson().toJson(inject));
        return;
      } catch (Exception e) {
        // A save failure is only printed; the caller learns nothing of it.
        e.printStackTrace();
      }
    }
  }
}
