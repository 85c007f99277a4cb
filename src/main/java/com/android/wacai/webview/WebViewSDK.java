/*
 * Starts the web view SDK and opens web view screens. onStart, given the Application, does the
 * following in order: registers activity-result handling, creates the shared PlanckContext,
 * registers the two h5 Neutron callbacks, initialises the cookie and host white-list managers,
 * pushes the system middleware, starts the app options, and logs an error if the file provider is
 * missing. onPreUse adds, on its first call only, a tel: interceptor with pushFirst and then the
 * system-last middleware. The open methods build intents through WebViewHelper and start them from
 * the given context.
 */
package com.android.wacai.webview;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.android.wacai.webview.helper.HostWhiteListManager;
import com.android.wacai.webview.helper.WacCookieManager;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.middleware.MiddleWares;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.compat.WvUrlParser;
import com.android.wacai.webview.neutron.H5NeutronRegisterCallback;
import com.android.wacai.webview.neutron.H5NeutronRegisterFragmentCallback;
import com.android.wacai.webview.option.AppOption;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.rxactivityresult.WacRxActivityResult;

/**
 * SDK自定义 初始化
 */

public class WebViewSDK {

    private static final String TAG = "WebViewSDK";

    private static PlanckContext sPlanckContext;
    /**
     * Set by the first onPreUse, so later calls add no middleware again.
     */
    private static boolean sIsUsed;

    public static void onStart(Application app) {
        // result
        WacRxActivityResult.register(app);

        // context
        sPlanckContext = new PlanckContext();

        // register
        registerNeutron();

        WacCookieManager.get().init();
        HostWhiteListManager.get().init();
        MiddlewareManager.get().pushAll(MiddleWares.systemMiddleware());

        AppOption.getInstance().start();

        // verifyPlanckConfig
        verifyPlanckConfig(app);
    }

    /**
     * 暴露出来，在 使用的时候调用一次
     */
    public static void onPreUse() {
        if (!sIsUsed) {
            // chain
            MiddlewareManager.get().pushFirst(new SimpleUrlLoadMiddleware() {
                @Override
                public boolean interceptUrl(WacWebViewContext webViewContext, String url) {
                    // 检查是否为 tel:
                    if (WvUrlParser.isTelephone(url)) {
                        // tel: URLs go to the page's onUrlLoad bridge handler, and true marks them
                        // as handled. Any other URL returns false and passes on.
                        webViewContext.getWebView().getJsBridge().callHandler("onUrlLoad", url);
                        return true;
                    } else {
                        return false;
                    }

                }
            });

            MiddlewareManager.get().pushAll(MiddleWares.systemLastMiddleware());
            sIsUsed = true;
        }
    }

    public static void openWithHtml(Context context, String history) {
        context.startActivity(WebViewHelper.openWithHtmlIntent(context, history));
    }

    /**
     * options may be null, as the two-argument overload passes.
     */
    public static void openWebView(Context context, String url, byte[] options) {
        context.startActivity(WebViewHelper.newWebViewIntent(context, url, options));
    }

    public static void openWebView(Context context, String url) {
        openWebView(context, url, null);
    }

    private static void registerNeutron() {
        // Both callbacks are registered under the same "h5" key.
        NeutronManage.getInstance().register("h5", new H5NeutronRegisterCallback());
        NeutronManage.getInstance().register("h5", new H5NeutronRegisterFragmentCallback());
    }

    /**
     * Returns null until onStart has run.
     */
    public static PlanckContext getPlanckContext() {
        return sPlanckContext;
    }

    /**
     * 校验 planck 的元素配置
     */
    private static void verifyPlanckConfig(Application context) {
        // A missing provider only logs an error. Later calls to PlanckFileProvider.uriForFile on
        // Lollipop and above depend on it.
        if (context.getPackageManager().resolveContentProvider(PlanckFileProvider.AUTH, PackageManager.GET_META_DATA) == null) {
            Log.e(TAG, "Planck File Provider not exist!");
        }
    }
}
