/*
 * Binds three bridge action names to handler objects in the shared JsCallerHandlerManager
 * registry, so web pages shown in the host's webview can call them by name.
 */
package com.lanrovan.android.socialsecurity.easyloansdk;

import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler.ClosedTradeJsCallHandler;
import com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler.NavigationGoBackJsCallHandler;
import com.lanrovan.android.socialsecurity.easyloansdk.jsCallHandler.UpdateDepositoryStatusJsCallHandler;

public class SocialSecurityEasyLoanSdkJavaScriptCallHandlerManager {
    /**
     * Called from SocialSecurityEasyLoanSdkManager.init; each call builds new handler instances
     * for the same three names.
     */
    public static void registerHandlers() {
        JsCallerHandlerManager.register("closedTrade", new ClosedTradeJsCallHandler());
        JsCallerHandlerManager.register("navigationGoBack", new NavigationGoBackJsCallHandler());
        JsCallerHandlerManager.register("updateDepositoryStatus", new UpdateDepositoryStatusJsCallHandler());
    }
}
