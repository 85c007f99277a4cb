/*
 * Sends each WebView lifecycle event to the middlewares held by MiddlewareManager, and each
 * middleware is picked out by the interface for that event. Chained events use apply or
 * applyObservable with a lambda that runs the matching middleware with Stop and Next and otherwise
 * calls next.next(). Events that need an answer, such as URL loading, JS dialogs, progress,
 * destroy and SSL errors, go through applySync instead, where each middleware gets only Stop and
 * returns a value. Every handler passes the WebView's original, start or current URL to the
 * manager, and several return early when the host reports it is destroyed.
 */
package com.android.wacai.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ValueCallback;

import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.IOnBeforeWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDeActive;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.LifeCycleMiddleWareEx;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import rx.Observable;

/**
 * Holds no state: every member is static, so each event is dispatched independently and nothing is
 * shared between calls except the MiddlewareManager singleton.
 */
public class LifeCycleDispatcher {

    /**
     * Tag used on every debug log line written by the dispatcher.
     */
    private static final String TAG = "LifeCycleDispatcher";

    /**
     * Returns the manager's Observable instead of running anything here, and unlike the later
     * handlers it neither logs nor checks whether the host is destroyed.
     */
    public static Observable beforeOnWebViewCreate(final WacWebViewContext context) {

        return MiddlewareManager.get().applyObservable(context.getWebView().getOriginalUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    // Only middlewares implementing IOnBeforeWebViewCreate see this event, and
                    // they decide themselves whether to call stop or next.
                    if (middleware instanceof IOnBeforeWebViewCreate) {
                        ((IOnBeforeWebViewCreate) middleware).beforeOnWebViewCreate(context1, stop, next);
                    } else {
                        // A middleware without the hook still calls next.next(), so control moves
                        // on to whatever the manager runs after it.
                        next.next();
                    }

                    // The chained lambdas yield null, because the hook reports its outcome through
                    // stop or next.
                    return null;
                });
    }

    /**
     * Like beforeOnWebViewCreate this returns an Observable from applyObservable, keyed by the
     * original URL.
     */
    public static Observable onWebViewCreate(final WacWebViewContext context) {
        // The log string is only built when Log.debug is set, so quiet builds skip the concatenation.
        if (com.lanrovan.lib.common.assist.Log.debug) {
            com.lanrovan.lib.common.assist.Log.info(TAG, "onWebViewCreate:" + context);
        }

        return MiddlewareManager.get().applyObservable(context.getWebView().getOriginalUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    // The outer context is handed to the middleware here, not the context1
                    // supplied by the manager.
                    if (middleware instanceof IOnWebViewCreate) {
                        if (com.lanrovan.lib.common.assist.Log.debug) {
                            com.lanrovan.lib.common.assist.Log.info(TAG, String.format("run onWebViewCreate in %s", middleware.getClass().getName()));
                        }
                        ((IOnWebViewCreate) middleware).onWebViewCreate(context, stop, next);
                    } else {
                        next.next();
                    }

                    return null;
                });
    }

    public static void onActive(final WacWebViewContext context) {
        if (com.lanrovan.lib.common.assist.Log.debug) {
            com.lanrovan.lib.common.assist.Log.info(TAG, "onActive");
        }

        // A destroyed host never starts the active chain, so no IOnWebViewActive middleware runs.
        if (context.getHost().isDestroyed()) {
            return;
        }

        MiddlewareManager.get().apply(context.getWebView().getOriginalUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    if (middleware instanceof IOnWebViewActive) {
                        if (com.lanrovan.lib.common.assist.Log.debug) {
                            com.lanrovan.lib.common.assist.Log.info(TAG, String.format("run onActive in %s ", middleware.getClass().getName()));
                        }
                        ((IOnWebViewActive) middleware).onActive(context, stop, next);
                    } else {
                        next.next();
                    }

                    return null;
                });
    }

    /**
     * Returns whether the URL load counts as handled: true for a destroyed host, otherwise the
     * Boolean that applySync builds from the per-middleware answers.
     */
    public static boolean onUrlLoad(final WacWebViewContext context, final String url) {
        if (com.lanrovan.lib.common.assist.Log.debug) {
            com.lanrovan.lib.common.assist.Log.info(TAG, "onUrlLoad:" + url);
        }

        // For a destroyed host no middleware is consulted and the load is reported as handled.
        if (context.getHost().isDestroyed()) {
            return true;
        }

        // The lambda ignores Next and returns a boolean per middleware, and Stop is the only way a
        // middleware can end the run early.
        Boolean res = MiddlewareManager.get().applySync(context.getWebView().getOriginalUrl(), context, (IMiddleWare middleware, Stop stop) -> {
            // Middlewares that are not IOnWebViewUrlLoad answer false; for example, with one
            // non-matching middleware and one that returns true, the lambda yields false then
            // true.
            boolean dealt = false;
            if (middleware instanceof IOnWebViewUrlLoad) {
                dealt = ((IOnWebViewUrlLoad) middleware).onUrlLoad(context, url, stop);

                if (com.lanrovan.lib.common.assist.Log.debug) {
                    com.lanrovan.lib.common.assist.Log.info(TAG, String.format("run onUrlLoad in %s with value %s", middleware.getClass().getName(), dealt));
                }
            }
            return dealt;
        });

        return res;
    }

    /**
     * The error may be null for a normal finish; it is only described in the log when present and
     * is passed unchanged to every IOnWebViewPageFinish middleware.
     */
    public static void onPageFinished(final WacWebViewContext context, String url, WebError error) {
        if (com.lanrovan.lib.common.assist.Log.debug) {
            com.lanrovan.lib.common.assist.Log.info(TAG, "onPageFinished:" + url);
            if (error != null) {
                com.lanrovan.lib.common.assist.Log.info(TAG, "WebError:" + error.getDescription());
            }
        }

        // The destroyed check comes after logging, so a finish on a destroyed host is still logged
        // but not dispatched.
        if (context.getHost().isDestroyed()) {
            return;
        }

        // Page finish, page start and progress pass the start URL rather than the original URL to
        // the manager.
        MiddlewareManager.get().apply(context.getWebView().getStartUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    if (middleware instanceof IOnWebViewPageFinish) {
                        if (com.lanrovan.lib.common.assist.Log.debug) {
                            com.lanrovan.lib.common.assist.Log.info(TAG, String.format("run onPageFinished in %s ", middleware.getClass().getName()));
                        }
                        ((IOnWebViewPageFinish) middleware).onPageFinished(context1, error, stop, next);
                    } else {
                        next.next();
                    }

                    return null;
                });
    }

    /**
     * Mirrors onActive: same guard, same original URL, but dispatches to IOnWebViewDeActive.
     */
    public static void onDeActive(final WacWebViewContext context) {
        if (com.lanrovan.lib.common.assist.Log.debug) {
            com.lanrovan.lib.common.assist.Log.info(TAG, "onDeActive");
        }

        if (context.getHost().isDestroyed()) {
            return;
        }

        MiddlewareManager.get().apply(context.getWebView().getOriginalUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    if (middleware instanceof IOnWebViewDeActive) {
                        if (com.lanrovan.lib.common.assist.Log.debug) {
                            com.lanrovan.lib.common.assist.Log.info(TAG, String.format("run onDeActive in %s ", middleware.getClass().getName()));
                        }
                        ((IOnWebViewDeActive) middleware).onDeActive(context1, stop, next);
                    } else {
                        next.next();
                    }

                    return null;
                });
    }

    /**
     * There is no destroyed-host guard, so destroy middlewares run even after the host reports
     * destruction.
     */
    public static void onWebViewDestroyed(final WacWebViewContext context) {
        if (com.lanrovan.lib.common.assist.Log.debug) {
            com.lanrovan.lib.common.assist.Log.info(TAG, "onWebViewDestroyed:" + context);
        }

        // Uses applySync, so destroy middlewares get Stop only and no continuation to call.
        MiddlewareManager.get().applySync(context.getWebView().getOriginalUrl(), context,
                (IMiddleWare middleware, Stop stop) -> {
                    if (middleware instanceof IOnWebViewDestroy) {
                        if (com.lanrovan.lib.common.assist.Log.debug) {
                            com.lanrovan.lib.common.assist.Log.info(TAG, String.format("run onWebViewDestroy in %s", middleware.getClass().getName()));
                        }
                        ((IOnWebViewDestroy) middleware).onWebViewDestroy(context, stop);
                    }
                    // Every middleware yields null, and the method returns nothing to its caller.
                    return null;
                });
    }

    /**
     * Sends the loading URL to LifeCycleMiddleWareEx middlewares only; a destroyed host skips
     * dispatch.
     */
    public static void onPageStart(WacWebViewContext context, String url) {
        if (context.getHost().isDestroyed()) {
            return;
        }
        MiddlewareManager.get().apply(context.getWebView().getStartUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        ((LifeCycleMiddleWareEx) middleware).onPageStart(context1, url, stop, next);
                    } else {
                        next.next();
                    }

                    return null;
                });
    }

    /**
     * Progress is an int forwarded unchanged through applySync, and a destroyed host skips it.
     */
    public static void onProgressChanged(WacWebViewContext context, int progress) {
        if (context.getHost().isDestroyed()) {
            return;
        }

        MiddlewareManager.get().applySync(context.getWebView().getStartUrl(), context,
                (IMiddleWare middleware, Stop stop) -> {
                    // The Next given to the middleware is an empty lambda, so calling it has no
                    // effect.
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        // progress updates need no continuation
                        ((LifeCycleMiddleWareEx) middleware).onProgressChanged(context, progress, stop, () -> {
                        });
                    }

                    return null;
                });
    }

    /**
     * Casts the manager's result to boolean; middlewares that are not LifeCycleMiddleWareEx answer
     * false, and there is no destroyed-host check.
     */
    public static boolean onJsAlert(WacWebViewContext context, String url, String message, WacJsResult jsResult) {
        return (boolean) MiddlewareManager.get().applySync(context.getWebView().getCurrentUrl(), context,
                (IMiddleWare middleware, Stop stop) -> {
                    // Each LifeCycleMiddleWareEx gets the dialog url, message and WacJsResult and
                    // returns whether it handled the alert.
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        return ((LifeCycleMiddleWareEx) middleware).onJsAlert(context, url, message, jsResult, stop);
                    }

                    return false;
                });
    }

    /**
     * Same shape as onJsAlert, but dispatches the confirm dialog.
     */
    public static boolean onJsConfirm(WacWebViewContext context, String url, String message, WacJsResult jsResult) {
        return (boolean) MiddlewareManager.get().applySync(context.getWebView().getCurrentUrl(), context,
                (IMiddleWare middleware, Stop stop) -> {
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        return ((LifeCycleMiddleWareEx) middleware).onJsConfirm(context, url, message, jsResult, stop);
                    }

                    return false;
                });
    }

    /**
     * Same shape as onJsAlert, with the prompt's defaultValue also passed on.
     */
    public static boolean onJsPrompt(WacWebViewContext context, String url, String message, String defaultValue, WacJsResult jsResult) {
        return (boolean) MiddlewareManager.get().applySync(context.getWebView().getCurrentUrl(), context,
                (IMiddleWare middleware, Stop stop) -> {
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        return ((LifeCycleMiddleWareEx) middleware).onJsPrompt(context, url, message, defaultValue, jsResult, stop);
                    }

                    return false;
                });
    }

    /**
     * Title updates are chained by the current URL with no destroyed-host guard; non-matching
     * middlewares call next.next().
     */
    public static void onReceivedTitle(WacWebViewContext context, String title) {
        MiddlewareManager.get().apply(context.getWebView().getCurrentUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        ((LifeCycleMiddleWareEx) middleware).onReceivedTitle(context1, title, stop, next);
                    } else {
                        next.next();
                    }

                    return null;
                });
    }

    /**
     * Forwards requestCode, resultCode and data unchanged to each LifeCycleMiddleWareEx, passing
     * the outer context rather than context1.
     */
    public static void onResult(WacWebViewContext context, int requestCode, int resultCode, Intent data) {
        MiddlewareManager.get().apply(context.getWebView().getCurrentUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        ((LifeCycleMiddleWareEx) middleware).onResult(context, requestCode, resultCode, data, stop, next);
                    } else {
                        next.next();
                    }

                    return null;
                });
    }

    /**
     * Each LifeCycleMiddleWareEx gets the handler and the SslError and returns a boolean to
     * applySync; other middlewares return false.
     */
    public static void onReceivedSslError(WacWebViewContext context, WacSslErrorHandler handler, SslError error) {
        MiddlewareManager.get().applySync(context.getWebView().getCurrentUrl(), context,
                (IMiddleWare middleware, Stop stop) -> {
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        return ((LifeCycleMiddleWareEx) middleware).onReceivedSslError(context, handler, error, stop);
                    }

                    return false;
                });
    }

    /**
     * Chains the file-chooser request by the current URL, handing the uploadFile callback to each
     * LifeCycleMiddleWareEx.
     */
    public static void onOpenFileChooser(WacWebViewContext context, ValueCallback<Uri> uploadFile) {
        MiddlewareManager.get().apply(context.getWebView().getCurrentUrl(), context,
                (IMiddleWare middleware, WacWebViewContext context1, Stop stop, Next next) -> {
                    if (middleware instanceof LifeCycleMiddleWareEx) {
                        ((LifeCycleMiddleWareEx) middleware).onOpenFileChooser(context, uploadFile, stop, next);
                    } else {
                        next.next();
                    }

                    return null;
                });
    }
}
