/*
 * Binds JavaScript bridge call names to native handler objects by passing each name and handler
 * pair to JsCallerHandlerManager. registerAll makes five registrations and creates a new handler
 * instance for each one every time it runs.
 */
package com.lanrovan.android.socialsecurity.bridge;

import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.lanrovan.android.socialsecurity.bridge.jscallhandler.CityChooseJsCallHandler;
import com.lanrovan.android.socialsecurity.bridge.jscallhandler.LocationJSHandler;
import com.lanrovan.android.socialsecurity.bridge.jscallhandler.OpenBrowserJsCallHandler;
import com.lanrovan.android.socialsecurity.bridge.jscallhandler.SaveJavaScriptHandler;
import com.lanrovan.android.socialsecurity.bridge.jscallhandler.ShareInformationJsCallHandler;

/**
 * 注册 js 调用的 handler
 */

public class JsCallerHandlerRegisterManager {


    /**
     * 注册所有 js 调用 handler
     */
    public static void registerAll() {
        // 打开浏览器
        JsCallerHandlerManager.register("openBrowser", new OpenBrowserJsCallHandler());
        //城市选择
        JsCallerHandlerManager.register("ss_city_choose", new CityChooseJsCallHandler());
        // 展示分享弹窗
        JsCallerHandlerManager.register("getShareInfo", new ShareInformationJsCallHandler());
        // The string is what page scripts must call to reach SaveJavaScriptHandler; renaming it
        // here changes the bridge name without touching the handler.
        JsCallerHandlerManager.register("ssk-save-javascript", new SaveJavaScriptHandler());

        //获取定位
        JsCallerHandlerManager.register("ss_get_location",new LocationJSHandler());
    }
}
