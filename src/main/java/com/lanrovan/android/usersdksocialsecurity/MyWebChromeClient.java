package com.lanrovan.android.usersdksocialsecurity;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanrovan.android.usersdksocialsecurity.widget.ClassBeBindedToJS_SafeWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Exposes the public static methods of a class whose first parameter is the WebView to the
 * page as window.&lt;name&gt;.&lt;method&gt;(args...), without addJavascriptInterface: the stub
 * injected into the page sends each call through prompt(), and onJsPrompt calls the method with
 * the WebView and the string arguments. A page that closes its window ends the screen.
 */
public class MyWebChromeClient extends WebChromeClient {

    private final String mInjectedName;
    private final Class<?> mInjectedCls;
    private final ClassBeBindedToJS_SafeWebView.JSCallback mCallback;

    public MyWebChromeClient(String injectedName, Class<?> injectedCls, ClassBeBindedToJS_SafeWebView.JSCallback callback) {
        mInjectedName = injectedName;
        mInjectedCls = injectedCls;
        mCallback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The page replaces window on each load, so the stub goes in again every time.
        view.loadUrl("javascript:" + stub());
    }

    private String stub() {
        StringBuilder js = new StringBuilder("window.").append(mInjectedName).append("={");
        for (Method method : exposed()) {
            js.append(method.getName()).append(":function(){return prompt(JSON.stringify({method:'")
                    .append(method.getName()).append("',args:Array.prototype.slice.call(arguments)}));},");
        }
        return js.append("};").toString();
    }

    private Method[] exposed() {
        java.util.List<Method> methods = new java.util.ArrayList<>();
        for (Method method : mInjectedCls.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && types.length > 0 && types[0] == WebView.class) {
                methods.add(method);
            }
        }
        return methods.toArray(new Method[0]);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            JSONObject call = new JSONObject(message);
            JSONArray args = call.optJSONArray("args");
            for (Method method : exposed()) {
                int count = args == null ? 0 : args.length();
                if (method.getName().equals(call.getString("method")) && method.getParameterTypes().length == count + 1) {
                    Object[] values = new Object[count + 1];
                    values[0] = view;
                    for (int i = 0; i < count; i++) {
                        values[i + 1] = args.isNull(i) ? null : args.get(i).toString();
                    }
                    result.confirm(String.valueOf(method.invoke(null, values)));
                    return true;
                }
            }
        } catch (InvocationTargetException e) {
            // the exposed method itself failed: the stub call gets no result
            result.cancel();
            return true;
        } catch (Exception e) {
            // not a call of the stub: the page's own prompt
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.cancel();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        mCallback.onFinish();
    }
}
