/*
 * Hosts a finance web page in WvWebViewFragment and adds app-specific URL routing, a login route,
 * a loading dialog and a password-change bridge action. dispatchUrl checks each navigation first
 * and handles external links, relogin links and token failures itself, passing all other URLs to
 * the parent. login() routes to the user SDK and reports success to SDKManager. When the hosting
 * activity implements WebHostCallback, it is told about login pages and payment-result pages.
 */
package com.jalvotra.financessdk.app.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jalvotra.financessdk.FinanceResources;
import com.jalvotra.financessdk.FinanceSdk;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.callback.WebHostCallback;
import com.jalvotra.financessdk.event.ChangePwdEvent;
import com.jalvotra.financessdk.login.LoginUrlUtils;
import com.jalvotra.financessdk.widget.LoadingDialog;
import com.lanrovan.android.usersdksocialsecurity.LoginRegisterNeutronService;
import com.google.gson.Gson;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.wacwebview.UrlHelper;
import com.lanrovan.wacwebview.WvWebViewFragment;
import com.lanrovan.wacwebview.jsbridge.bridge.JsBridge;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class FinanceWebFragment extends WvWebViewFragment {

    private INeutronCallBack loginListener;

    private WebHostCallback host;
    private LoadingDialog loadingDialog;
    private UrlHelper urlHelper = new UrlHelper();


    public static FinanceWebFragment newInstance(String fromUrl) {
        return newInstance(fromUrl, true);
    }

    /**
     * The URL and the loading flag travel as arguments under "from_url" and "is_show_loading". The
     * one-argument overload always asks for loading.
     */
    public static FinanceWebFragment newInstance(String fromUrl, boolean isNeedLoading) {
        FinanceWebFragment fragment = new FinanceWebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("from_url", fromUrl);
        bundle.putBoolean("is_show_loading", isNeedLoading);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return FinanceResources.ResLayout.fin_sdk_fragment_webview;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void initWebView() {
        super.initWebView();

        // Remote WebView debugging is turned on only in debug builds and only from KitKat, where
        // the API exists.
        if (getWebView() != null && FinanceSdk.isDebug()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWebView().setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * 打开新的webview窗口
     */
    @Override
    protected void popupWebView(String url) {

        // The new window is a separate WebBaseActivity that receives the URL after
        // urlHelper.processUrl.
        Intent intent = new Intent(getActivity(), WebBaseActivity.class);
        intent.putExtra("from_url", urlHelper.processUrl(url));
        startActivity(intent);
    }

    @Override
    protected boolean dispatchUrl(WebView view, String url) {
        boolean isHandled = false;
        // An empty URL returns false at once, without the parent's dispatchUrl being asked.
        if (TextUtils.isEmpty(url)) {
            return isHandled;
        }

        try {
            Uri uri = Uri.parse(url);
            // The checks run in order and the first match wins. For example, an external URL that
            // also carries token_failure=1 only goes to the launcher.
            if (urlHelper.isExternalUrl(url)) {
                com.lanrovan.wacwebview.launcher.UrlLauncher.open(getActivity(), url);
                return true;
            } else if (url.contains("relogin") && LoginUrlUtils.isLoginUri(uri)) {
                login();
                return true;
            } else if ("1".equals(uri.getQueryParameter("token_failure"))) {
                FinanceSdk.getTokenFailureHandler().handle(getActivity());
                return true;
            } else if (url.contains("/finance/h5/pay-ret.action")) {
                if (host != null) {
                    host.onLoadPaySuccessUrl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the payment-result case, for URLs that matched nothing, and after any
        // exception in the checks above.
        isHandled = super.dispatchUrl(view, url);
        return isHandled;
    }

    @Override
    protected void login() {
        mIsLogging = true;
        IBundle bundle = BundleFactory.getInstance().create("nt://sdk-user/login");

        // Built once and reused for later logins. Errors are ignored, and only a "success" status
        // reports the login to SDKManager.
        if (loginListener == null) {
            // The same listener is reused by every later login, and each route bundle gets it
            // again through setCallback.
            loginListener = new INeutronCallBack() {
                @Override
                public void onDone(Object result) {
                    // The login route answers with the status as JSON, or as the object itself.
                    handleLoginStatus(result instanceof LoginRegisterNeutronService.Status
                            ? (LoginRegisterNeutronService.Status) result
                            : new Gson().fromJson(String.valueOf(result), LoginRegisterNeutronService.Status.class));
                }

                @Override
                public void onError(Error error) {
                }

                // A null result becomes the string "null", which Gson parses to null, so this null
                // check also covers an empty answer.
                void handleLoginStatus(LoginRegisterNeutronService.Status status) {
                    if (status != null && "success".equals(status.status)) {
                        SDKManager.getInstance().onLoginSuccess();
                    }
                }
            };
        }
        bundle.setCallback(loginListener);
        bundle.setActivity(getActivity());
        NeutronManage.getInstance().route(bundle);
        // The host is told right after routing starts, not when the login finishes.
        if (host != null) {
            host.onLoadLoginUrl();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement WebHostCallback, the cast fails silently and host
            // keeps its previous value, which is null on first attach. That is why every use of
            // host checks for null.
            host = (WebHostCallback) activity;
        } catch (Exception e) {
        }
    }

    public void reload() {
        if (mWebView != null) {
            //先会调用dispatchUrl
            if (!dispatchUrl(mWebView, mTargetUrl)) {
                // When dispatchUrl does not handle the target URL, the origin URL is loaded with
                // the headers, not the target.
                mWebView.loadUrl(mOriginUrl, getHeaders());
            }
        }
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    public void showLoading() {
        if (isActivityRunning()) {
            // The dialog is created once and cannot be cancelled by the user, so it stays until
            // hideLoading runs. Both methods do nothing unless the activity is running.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
                loadingDialog.setCancelable(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void hideLoading() {
        if (isActivityRunning()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    protected BaseJsCallHandler getCustomJsCallHandler(WebView webView) {
        return new BaseJsCallHandler(webView) {
            public void changePwd(JSONObject actionData, JsBridge.Callback jsCallback) {
                String url = FinanceWebFragment.this.getWebView().getUrl();
                // ChangePwdEvent is posted only from the change_pwd_h5 page, but the activity
                // finishes whatever page called changePwd.
                if (url.contains("change_pwd_h5")) {
                    EventBus.getDefault().post(new ChangePwdEvent());
                }
                FinanceWebFragment.this.getActivity().finish();
            }
        };
    }
}
