/*
 * Registers three JavaScript bridge handlers with the shared JsCallerHandlerManager, under the
 * names web pages use to call them: location, picture upload and face identification.
 */
package com.lanrovan.android.socialsecurity.loanlist;

import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.lanrovan.android.socialsecurity.loanlist.callhandler.FaceIdentificationJsCallHandler;
import com.lanrovan.android.socialsecurity.loanlist.callhandler.LBSLocationJsCallHandler;
import com.lanrovan.android.socialsecurity.loanlist.callhandler.MultiPartUploadJsCallHandler;

/**
 * 统一管理需要注册的 JsCallerHandler
 */

public class JavaScriptCallHandlerManager {

    /**
     * Called from SocialSecurityLoanListSDKManager.init, so these names become callable once the
     * host starts the SDK.
     */
    public static void registerHandlers() {
        JsCallerHandlerManager.register("socialGpsLocation", new LBSLocationJsCallHandler());
        JsCallerHandlerManager.register("socialUploadPic", new MultiPartUploadJsCallHandler());
        JsCallerHandlerManager.register("socialFaceIdentification", new FaceIdentificationJsCallHandler());
    }
}
