package com.lanrovan.wacwebview;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Gives the page an object named {@code injectedName} whose functions call the public static
 * methods of {@code injectedClass}: each call goes through {@code prompt()} as
 * {"method":name,"args":[...]} and the method gets the web view first, then the string arguments.
 */
public class MyWebChromeClient extends WebChromeClient {

    private static final String PREFIX = "MyWebChromeClient:";

    private final String mInjectedName;
    private final Class<?> mInjectedClass;
    private final String mScript;
    private boolean mInjected;

    public MyWebChromeClient(Activity activity, String injectedName, Class<?> injectedClass) {
        mInjectedName = injectedName;
        mInjectedClass = injectedClass;
        StringBuilder script = new StringBuilder("javascript:(function(){if(window.").append(injectedName)
                .append("){return;}window.").append(injectedName).append("={");
        String separator = "";
        for (Method method : injectedClass.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getParameterTypes().length > 0
                    && method.getParameterTypes()[0] == WebView.class) {
                script.append(separator).append(method.getName()).append(":function(){return prompt('")
                        .append(PREFIX).append("'+JSON.stringify({method:'").append(method.getName())
                        .append("',args:Array.prototype.slice.call(arguments)}));}");
                separator = ",";
            }
        }
        mScript = script.append("};})();").toString();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            mInjected = false;
        } else if (!mInjected) {
            view.loadUrl(mScript);
            mInjected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (message == null || !message.startsWith(PREFIX)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(call(view, message.substring(PREFIX.length())));
        return true;
    }

    private String call(WebView view, String json) {
        try {
            JSONObject call = new JSONObject(json);
            JSONArray args = call.optJSONArray("args");
            int count = args == null ? 0 : args.length();
            for (Method method : mInjectedClass.getMethods()) {
                if (method.getName().equals(call.optString("method"))
                        && method.getParameterTypes().length == count + 1) {
                    Object[] values = new Object[count + 1];
                    values[0] = view;
                    for (int i = 0; i < count; i++) {
                        values[i + 1] = args.isNull(i) ? null : args.optString(i);
                    }
                    Object value = method.invoke(null, values);
                    return value == null ? "" : String.valueOf(value);
                }
            }
        } catch (Exception e) {
            com.lanrovan.lib.common.assist.Log.e(mInjectedName, "call from page failed: " + json, e);
        }
        return "";
    }
}
