/*
 * Binds two web view JS call names to native handlers: "ss_login_success" to QuerySuccessJSHandler
 * and "ss_login_timeout" to QueryTimeOutJSHandler; SocialSecurityHomeSDKManager.init calls
 * registerHandlers.
 */
package com.lanrovan.android.socialsecurity.home;

import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.lanrovan.android.socialsecurity.home.callback.QuerySuccessJSHandler;
import com.lanrovan.android.socialsecurity.home.callback.QueryTimeOutJSHandler;

public class JSHandlerRegister {
    public static void registerHandlers() {
        JsCallerHandlerManager.register("ss_login_success",new QuerySuccessJSHandler());
        JsCallerHandlerManager.register("ss_login_timeout",new QueryTimeOutJSHandler());
    }
}
