/*
 * Answers web view queries from outside the page (cookies, user agent, current URL) and forces
 * reloads. All of these except getCookie act on the web view that CurrentWebView reports as
 * current. The constructor registers a ReloadMiddleware with MiddlewareManager. forceReload either
 * reloads at once or parks a reload in that middleware, which runs it on the next error-free page
 * finish. The parked reload is dropped when the web view is destroyed or a URL load is
 * intercepted.
 */
package com.android.wacai.webview;

import android.content.Context;
import android.text.TextUtils;

import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.helper.WacCookieManager;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.trinityinterface.IWebviewInterface;

/**
 * 提供WebView 系统使用的接口
 * 如 Cookie、UA 获取等
 *
 */

public class PlanckWebViewInterfaceImpl implements IWebviewInterface {

  private Context mContext;
  private ReloadMiddleware reloadMiddleware = new ReloadMiddleware();

  public PlanckWebViewInterfaceImpl(Context context) {
    // Only the application context is kept, so this object holds no Activity.
    this.mContext = context.getApplicationContext();
    // Every new instance registers its own middleware.
    MiddlewareManager.get().registerMiddleWare(reloadMiddleware);
  }

  public String getCookie(String url) {
    return WacCookieManager.get().getCookie(url);
  }

  public String getUA() {
    IWacWebView wacWebView = CurrentWebView.getInstance().getCurrentWebView();
    if (wacWebView != null) {
      return wacWebView.getSetting().getUserAgentString();
    }

    // An empty string, not null, is returned when no web view is current.
    return "";
  }

  public String getCurrentUrl() {
    IWacWebView wacWebView = CurrentWebView.getInstance().getCurrentWebView();
    if(wacWebView != null) {
      // The start URL wins over the loaded URL. For example, start "a" and current "b" gives "a".
      // If both are empty, the method returns "".
      String startUrl = wacWebView.getStartUrl();
      if (!TextUtils.isEmpty(startUrl)) {
        return startUrl;
      } else {
        String url = wacWebView.getCurrentUrl();
        if (!TextUtils.isEmpty(url)) {
          return url;
        }
      }
    }

    return "";
  }

  public void forceReload(String url) {
    final IWacWebView wacWebView = CurrentWebView.getInstance().getCurrentWebView();
    if (wacWebView != null) {
      // The match is against getCurrentUrl(), so a URL equal to the start URL reloads even if a
      // different page is loaded. A URL that matches neither does nothing.
      if (TextUtils.equals(getCurrentUrl(), url)) {
        // no page loaded yet: reload once the page has finished
        if (TextUtils.isEmpty(wacWebView.getCurrentUrl())) {
           reloadMiddleware.registerAction(() -> {
             // The action may run long after registration, so the host is checked first.
             if (!wacWebView.getHost().isDestroyed()) {
               wacWebView.reload();
             }
           });
        } else {
          wacWebView.reload();
        }
      }
    }
  }


  public static class ReloadMiddleware extends SimpleUrlLoadMiddleware implements IOnWebViewDestroy,
      IOnWebViewPageFinish {

    /**
     * Single slot: a new registerAction replaces any pending action.
     */
    private Runnable mAction;

    public void registerAction(Runnable runnable) {
      mAction = runnable;
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
      mAction = null;
    }

    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError,
        Stop stop, Next next) {
      // On a load error, the pending action is kept for a later successful finish.
      if (webError != null) {
        next.next();
        return;
      }

      // The finally block keeps the middleware chain moving even if the action throws.
      try {
        synchronized (this) {
          if (mAction != null) {
            mAction.run();
            mAction = null;
          }
        }
      } finally {
        next.next();
      }
    }

    @Override
    public boolean interceptUrl(WacWebViewContext wacWebViewContext, String url) {
      // Any intercepted URL load drops the pending reload. Returning false lets the load go on.
      mAction = null;
      return false;
    }
  }
}
