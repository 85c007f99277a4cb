/*
 * Maps the JavaScript bridge call name ss_refresh_loan_accounts to a new
 * RefreshAccountJsCallHandler; the SDK manager runs this as the last step of its init.
 */
package com.lanrovan.android.socialsecurityloansdk;

import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.lanrovan.android.socialsecurityloansdk.callhandler.RefreshAccountJsCallHandler;

public class JavaScriptCallHandlerManager {

    public static void registerHandlers() {
        JsCallerHandlerManager.register("ss_refresh_loan_accounts", new RefreshAccountJsCallHandler());
    }
}
