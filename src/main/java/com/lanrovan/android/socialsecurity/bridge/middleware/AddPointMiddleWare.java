/*
 * Adds a value to the user agent and reports tracking points while pages load. On creation, the
 * string from UserAgentUtil.setIMEI() is appended to the user agent before the chain continues.
 * When a page finishes, its current URL goes to the logCustomPoint route, and a non-empty category
 * in the JSON reply is loaded as the next URL. On every URL load, the URL of the page shown now
 * goes to the logCommonPoint route, and a non-empty action in the reply is passed to
 * PointSDK.onEvent. The load is never held back.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.net.Uri;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.lanrovan.android.dynamicpoint.model.PointCallbackModel;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronCallBack;
import com.lanrovan.android.socialsecurity.bridge.utils.ToastUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UserAgentUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

public class AddPointMiddleWare implements IOnWebViewCreate,IOnWebViewPageFinish,IOnWebViewUrlLoad {

    public static final String TAG = "com.lanrovan.android.socialsecurity.bridge.middleware.AddPointMiddleWare";


    /**
     * Appends to whatever user agent the view already has, so each call adds the string again. In
     * this class it is called only from onWebViewCreate, which runs once per web view.
     */
    public void appendImeiToUserAgent(IWacWebView webView) {
        IWacWebView.WacWebViewSetting setting = webView.getSetting();
        setting.setUserAgentString(new StringBuilder(setting.getUserAgentString())
                .append(UserAgentUtil.setIMEI()).toString());
    }

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        appendImeiToUserAgent(wacWebViewContext.getWebView());
        next.next();

    }

    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError, final Stop stop, Next next) {
        final IWacWebView webView = wacWebViewContext.getWebView();
        // The callback runs later, so the view is captured as final, and next.next() below does
        // not wait for it. The current URL is encoded before it goes into the query.
        NeutronProviders.of(wacWebViewContext.getHost().getAndroidContext()).route("nt://sdk-maidian/logCustomPoint?url="+Uri.encode(webView.getCurrentUrl()),
                wacWebViewContext.getHost().getAndroidContext(), new SimpleNeutronCallBack(){
                    @Override
                    public void onDone(String json) {
                        super.onDone(json);
                        // The reply is mapped onto PointCallbackModel with Gson. Only the category
                        // field is read here.
                        PointCallbackModel model = new Gson().fromJson(json, PointCallbackModel.class);
                        if (!StrUtils.isEmpty(model.category)) {
                            // The category value is treated as a URL, and the view navigates to it
                            // with no extra headers. This can start a new page, which will come
                            // back through onPageFinished.
                            webView.loadUrl(model.category, null);
                        }
                    }
                });
        next.next();
    }

    @Override
    public boolean onUrlLoad(WacWebViewContext wacWebViewContext, String url, final Stop stop) {

        // Reads the URL of the page shown now, not the url argument that is about to load. It is
        // captured as final because the callback reads it later, after the view may have moved on.
        final String currentUrl =wacWebViewContext.getWebView().getCurrentUrl();
        NeutronProviders.of(wacWebViewContext.getHost().getAndroidContext()).route("nt://sdk-maidian/logCommonPoint?url="+Uri.encode(currentUrl),
                wacWebViewContext.getHost().getAndroidContext(), new SimpleNeutronCallBack(){
                    @Override
                    public void onDone(String json) {
                        super.onDone(json);
                        PointCallbackModel model = new Gson().fromJson(json, PointCallbackModel.class);
                        if (!StrUtils.isEmpty(model.action)) {
                            PointSDK.onEvent(model.action);
                            // The toast with the action and URL appears only when the host reports
                            // a test environment. PointSDK.onEvent runs in all cases.
                            boolean isDebug = SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment();
                            if (isDebug){
                                ToastUtil.showEventWithUrl(model.action ,currentUrl);
                            }

                        }
                    }
                });

        // false lets the URL load normally. The report is handled in the callback and has no
        // effect on this result.
        return false;
    }
}
