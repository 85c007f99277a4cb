/*
 * Static helpers that decide where a URL from an embedded web view goes: the Neutron router, the
 * link distributor through JumpLink, a new web view activity, or back into the current web view.
 * Some of these steps first require the user to be logged in. Those methods call doLogin, then
 * post a task for the RESUME lifecycle event to the web view's pending task manager, so the
 * follow-up login check runs when the host comes back into view. Routing choices rest on ping,
 * isNeutron and intercept. intercept fills a shared static list of URI predicates the first time
 * it is called. The start overloads are the common exit point: they dispatch the URL and report
 * whether anything accepted it.
 */
package com.android.wacai.webview.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.wacai.webview.PendingTaskManager;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.WebViewHostLifeCycle;
import com.android.wacai.webview.app.WacWebViewActivity;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.callback.WebViewCallbackManager;
import com.android.wacai.webview.middleware.compat.WvUrlParser;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.internal.NeutronActivityFactory;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.JumpLink;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class WebViewHelper {

    /**
     * Starts login and defers the rest to the next resume. If login succeeded, the page is
     * reloaded. Otherwise the host is destroyed, but only when the web view has no current URL and
     * so has nothing on screen to return to.
     */
    public static void doLoginAndRefresh(final WacWebViewContext context) {
        doLogin(context);
        context.getWebView().pendingTaskManager().postTask(WebViewHostLifeCycle.RESUME, new PendingTaskManager.PendingTask() {
            @Override
            public void call() {
                if (SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
                    String currentUrl = context.getWebView().getCurrentUrl();
                    // Uses the original URL when no current URL is known yet, and strips the
                    // need_login query parameter before reloading.
                    String refreshUrl = WvUrlParser.removeQuery(TextUtils.isEmpty(currentUrl) ? context.getWebView().getOriginalUrl() : currentUrl, "need_login");
                    context.getWebView().loadUrl(refreshUrl, null);
                } else {
                    if (TextUtils.isEmpty(context.getWebView().getCurrentUrl()))
                        context.getHost().destroy();
                }
            }
        });
    }

    /**
     * One task serves both paths. When the user is already logged in it runs at once. Otherwise it
     * waits until after the login screen, and then checks the login state again.
     */
    public static void doLoginAndGo(final WacWebViewContext context, final String url, final INeutronCallBack callBack) {
        // The same task runs now when the user is logged in, or otherwise after login once the host
        // resumes. The check is repeated at resume because login may not have succeeded.
        PendingTaskManager.PendingTask pendingTask = () -> {
            if (SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
                openUrl(context, url, callBack);
            } else {
                if (TextUtils.isEmpty(context.getWebView().getCurrentUrl()))
                    context.getHost().destroy();
            }
        };
        if (SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            pendingTask.call();
        } else {
            doLogin(context);
            context.getWebView().pendingTaskManager().postTask(WebViewHostLifeCycle.RESUME, pendingTask);
        }
    }

    /**
     * Same flow with a callback that ignores both results.
     */
    public static void doLoginAndGo(final WacWebViewContext context, final String url) {
        doLoginAndGo(context, url, new INeutronCallBack() {
            @Override
            public void onDone(String jsonOut) {

            }

            @Override
            public void onError(NeutronError error) {

            }
        });
    }

    /**
     * Unlike doLoginAndGo, a login that still fails at resume leaves the host open and nothing is
     * popped up.
     */
    public static void doLoginAndPopup(final WacWebViewContext context, final String url, final INeutronCallBack callBack) {
        PendingTaskManager.PendingTask pendingTask = () -> {
            if (SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
                popupUrl(context, url, callBack);
            }
        };
        if (SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            pendingTask.call();
        } else {
            doLogin(context);
            context.getWebView().pendingTaskManager().postTask(WebViewHostLifeCycle.RESUME, pendingTask);
        }
    }

    public static void doLoginAndPopup(final WacWebViewContext context, final String url) {
        doLoginAndPopup(context, url, new INeutronCallBack() {
            @Override
            public void onDone(String jsonOut) {

            }

            @Override
            public void onError(NeutronError error) {

            }
        });
    }


    public static void openUrl(WacWebViewContext context, String url, INeutronCallBack callBack) {
        if (!(isHttpOrHttps(url) && !ping(url)) && !intercept(url)) {
            start(context, url, callBack);
        } else {
            context.getWebView().loadUrl(url, null);
        }
    }

    /**
     * Returns true on the first predicate that matches. If parsing or any predicate throws, the
     * result is false.
     */
    public static boolean intercept(String url) {
        // The class lock lets only one thread fill the list. Iteration below happens outside the
        // lock.
        synchronized (WebViewHelper.class) {
            if (mPredictList.isEmpty()) {
                initPredict();
            }
        }
        try {
            final Uri uri = Uri.parse(url);
            for (Func1<Uri, Boolean> predict : mPredictList) {
                if (predict.call(uri)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // an url that can't be checked is not intercepted
        }
        return false;
    }



    /**
     * Runs under the lock taken in intercept. The emptiness check is repeated so the predicates
     * are added once only. Their order only decides which match ends the loop first.
     */
    private static void initPredict() {
        if (mPredictList.isEmpty()) {
            mPredictList.add(uri -> WvUrlParser.isNeedPopup(uri));
            mPredictList.add(uri -> WvUrlParser.isNeedLogin(uri));

            // Any navigation bar value other than NONE counts as a match.
            mPredictList.add(uri -> WvUrlParser.getNavBarValue(uri) != WvUrlParser.FLAG.NONE);
            mPredictList.add(uri -> WvUrlParser.isNavSkin(uri));
            mPredictList.add(uri -> WvUrlParser.isNavTitle(uri));
            mPredictList.add(uri -> WvUrlParser.isNavClose(uri));

            mPredictList.add(uri -> WvUrlParser.isWacClose(uri));
            mPredictList.add(uri -> WvUrlParser.isNeedTakePhoto(uri));
            mPredictList.add(uri -> WvUrlParser.isNeedGetContacts(uri));
            mPredictList.add(uri -> WvUrlParser.isNeedSelectContact(uri));
        }
    }

    /**
     * This is the reverse of openUrl's choice. An http/https URL that no handler claims opens in a
     * new web view activity. Every other URL, including http URLs that a handler pings, goes to
     * start.
     */
    public static void popupUrl(WacWebViewContext context, String url, INeutronCallBack callBack) {
        if (isHttpOrHttps(url) && !ping(url)) {
            startNewWebView(context.getHost(), url);
        } else {
            start(context, url, callBack);
        }
    }

    /**
     * A registered logout callback takes priority. Otherwise the Observable runs the Neutron
     * logout route only when subscribed. It emits true from onDone and false from onError, each
     * followed by completion.
     */
    public static Observable<Boolean> doLogout(WacWebViewContext context) {
        if (WebViewCallbackManager.getWebViewLogoutCallback() != null) {
            return WebViewCallbackManager.getWebViewLogoutCallback().doLogout(context.getHost().getAndroidContext());
        } else {
            return Observable.create(subscriber -> {
                // Emits false when the logout URL does not ping as a valid route.
                if (!ping("nt://sdk-user/logout")) {
                    Log.w("MiddleWareHelper", "failed to doLogout");
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                }
                start(context, "nt://sdk-user/logout", new INeutronCallBack() {
                    @Override
                    public void onDone(String s) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(NeutronError neutronError) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                    }
                });
            });
        }
    }

    /**
     * With a registered login callback, cookies are refilled on every onNext, whatever the Boolean
     * says. Without one, the Neutron login route is tried. If start returns false, the app login
     * deep link is tried next, and start dispatches it by its scheme.
     */
    public static void doLogin(WacWebViewContext context) {
        if (WebViewCallbackManager.getWebViewLoginCallback() != null) {
            WebViewCallbackManager.getWebViewLoginCallback()
                    .doLogin(context.getHost().getAndroidContext())
                    .subscribe(new SimpleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean sucess) {
                            // Runs for false as well as true, since the value is not checked.
                            WacCookieManager.get().fillCookie();
                        }
                    });
        } else {
            boolean isLogin = start(context, "nt://sdk-user/login", new INeutronCallBack() {
                @Override
                public void onDone(String s) {
                    WacCookieManager.get().fillCookie();
                }

                @Override
                public void onError(NeutronError neutronError) {

                }
            });
            if (!isLogin) {
                start(context, "lanrovan://login");
            }
        }
    }

    /**
     * Overload whose callback discards both the result and the error.
     */
    public static boolean start(WacWebViewContext context, String url) {
        return start(context, url, new INeutronCallBack() {
            @Override
            public void onDone(String jsonOut) {

            }

            @Override
            public void onError(NeutronError error) {

            }
        });
    }

    /**
     * Adapts a JS bridge callback. Success forwards the JSON text, and failure forwards the
     * Neutron error's code and message.
     */
    public static boolean start(final WacWebViewContext context, String url, final JsResponseCallback jsResponseCallback) {
        return start(context, url, new INeutronCallBack() {
            @Override
            public void onDone(String jsonOut) {
                jsResponseCallback.callback(jsonOut);
            }

            @Override
            public void onError(NeutronError error) {
                jsResponseCallback.error(error.getCode(), error.getMessage());
            }
        });
    }

    /**
     * A Neutron URL is routed only when ping validates it. The provider is built from the activity
     * when it is a WacWebViewActivity, else from the fragment host, else from the activity. true
     * means the route was issued, not that it finished. Other URLs go to JumpLink, and any
     * non-negative return counts as handled.
     */
    public static boolean start(WacWebViewContext context, String url, INeutronCallBack callBack) {
        if (isNeutron(url)) {
            if (ping(url)) {
                (context.getHost().getAndroidContext() instanceof WacWebViewActivity
                        ? NeutronProviders.of(context.getHost().getAndroidContext())
                        : context.getHost() instanceof WacWebViewFragment
                        ? NeutronProviders.of((WacWebViewFragment) context.getHost())
                        : NeutronProviders.of(context.getHost().getAndroidContext()))
                        .route(url, context.getHost().getAndroidContext(), callBack);
                return true;
            } else {
                return false;
            }
        } else {
            // The callback is not passed to JumpLink, so it is never invoked on this branch.
            int ret = JumpLink.jump(context.getHost().getAndroidContext(), url, null);
            if (ret >= 0) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Copies NEUTRON_SOURCE_ID from the host activity's launching intent into the new intent, but
     * only when it is non-empty. The launch goes through the host.
     */
    public static void startNewWebView(final WebViewHost host, String url) {
        final Intent myIntent = host.getAndroidContext().getIntent();
        Intent intent = newWebViewIntent(host.getAndroidContext(), url);
        String source = myIntent.getStringExtra("NEUTRON_SOURCE_ID");
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("NEUTRON_SOURCE_ID", source);
        }
        host.startActivity(intent);
    }

    /**
     * 注意!此方法不支持NEUTRON_SOURCE_ID!
     */
    @Deprecated
    public static void startNewWebView(Context context, String url) {
        context.startActivity(newWebViewIntent(context, url));
    }

    /**
     * A URL that pings goes through start. An http/https URL with no handler opens a web view
     * activity through NeutronActivityFactory with the callback. Any other URL does nothing, and
     * the callback is never called.
     */
    public static void openForResult(WacWebViewContext context, String url, INeutronCallBack callBack) {
        if (ping(url)) {
            start(context, url, callBack);
        } else {
            if (isHttpOrHttps(url)) {
                Activity activity = context.getHost().getAndroidContext();
                NeutronActivityFactory.getInstance().startActivity(activity, callBack, newWebViewIntent(activity, url));
            }
        }
    }

    /**
     * Carries raw HTML under from_html instead of a URL extra.
     */
    public static Intent openWithHtmlIntent(Context context, String html) {
        Intent intent = new Intent(context, WacWebViewActivity.class);
        intent.putExtra("from_html", html);
        return intent;
    }

    /**
     * When postData is null, the intent carries only the from_url extra.
     */
    public static Intent newWebViewIntent(Context context, String url, byte[] postData) {
        Intent intent = new Intent(context, WacWebViewActivity.class);
        intent.putExtra("from_url", url);
        if (postData == null) return intent;

        intent.putExtra("post_data", postData);
        return intent;
    }


    public static Intent newWebViewIntent(Context context, String url) {
        return newWebViewIntent(context, url, null);
    }

    /**
     * Has no empty check, unlike isNt and isNeutron. An empty string has a null scheme and gives
     * false. The compare is case-sensitive, so a scheme written as HTTPS also gives false.
     */
    public static boolean isHttpOrHttps(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    public static boolean isNt(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return "nt".equals(scheme);
    }

    /**
     * Asks NeutronManage whether it claims the scheme. Empty input gives false without parsing.
     */
    public static boolean isNeutron(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return NeutronManage.getInstance().handlesScheme(scheme);
    }

    public static boolean isFiles(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("file:///");
    }

    public static boolean ping(String url) {
        // Neutron URLs are checked through NeutronManage and all others through UrlDistributor.
        if (isNeutron(url)) {
            // Passes the whole URL, not only the scheme, to NeutronManage.
            return NeutronManage.getInstance().isValid(url);
        } else {
            return UrlDistributor.canHandle(url);
        }
    }

    /**
     * Shared by every caller. It is filled once by initPredict and never cleared here, and
     * intercept reads it without holding the lock.
     */
    private static List<Func1<Uri, Boolean>> mPredictList = new ArrayList<>();

}
