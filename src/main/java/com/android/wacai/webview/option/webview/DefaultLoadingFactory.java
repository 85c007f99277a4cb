/*
 * Supplies the default centered loading view for a web view host. Each progressView call makes a
 * new ILoadingView with its own inflated view and lock. It also registers a new SubscriptionList
 * for that host. show() arms a 500 ms timer before the view appears, and hide() or progress above
 * 25 cancels the display by clearing the flag. onDestroy unsubscribes the host's pending timers
 * and removes its entry.
 */
package com.android.wacai.webview.option.webview;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.library.R;
import com.lanrovan.lib.common.utils.ViewUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.SubscriptionList;

public class DefaultLoadingFactory implements LoadingFactory {
    /**
     * The map holds one list per host. Another progressView call for the same host replaces the
     * stored list, so onDestroy unsubscribes only the most recently stored one.
     */
    private Map<WebViewHost, SubscriptionList> subscriptionMap = new ArrayMap<>();

    @Override
    public ILoadingView progressView(WacWebViewContext wacWebViewContext) {
        final SubscriptionList subscriptionList = new SubscriptionList();
        subscriptionMap.put(wacWebViewContext.getHost(), subscriptionList);
        return new ILoadingView() {

            private transient boolean isShowLoading;
            private Object LOCK = new Object();

            @Override
            public void onProgressChanged(int newProgress) {
                synchronized (LOCK) {
                    // For example, progress 30 hides the view and clears the flag. A pending timer
                    // then finds isShowLoading false and does not show the view.
                    if (newProgress > 25) {
                        hide();
                    }
                }
            }

            private View loadingView;

            @Override
            public void show(CharSequence text) {
                synchronized (LOCK) {
                    if (isShowLoading) {
                        return;
                    }
                    isShowLoading = true;
                    if (loadingView == null) {
                        Log.e("DefaultLoading", "must call asView first");
                        return;
                    }
                    // The view stays hidden while the text is set. Only the delayed task makes it
                    // visible, so pages that load quickly never flash the spinner.
                    ViewUtils.hide(loadingView);
                    TextView tvText = (TextView) loadingView.findViewById(R.id.webv_tvCircleValue);
                    if (TextUtils.isEmpty(text)) {
                        tvText.setText(R.string.webv_sdk_default_loading);
                    } else {
                        tvText.setText(text);
                    }
                    // show the loading view only after a 500ms delay
                    subscriptionList.add(Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        synchronized (LOCK) {
                            // The flag is checked again under the lock because hide() may have run
                            // during the 500 ms delay. bringToFront keeps the view above the web
                            // content.
                            if (isShowLoading) {
                                loadingView.bringToFront();
                                ViewUtils.show(loadingView);
                            }
                        }
                    }));
                }
            }

            @Override
            public void hide() {
                synchronized (LOCK) {
                    ViewUtils.hide(loadingView);
                    isShowLoading = false;
                }
            }

            @Override
            public View asView(Context context) {
                synchronized (LOCK) {
                    if (loadingView != null) {
                        return loadingView;
                    }
                    // The view is inflated once per ILoadingView with no parent and starts hidden.
                    // show() needs this call to have happened first.
                    loadingView = LayoutInflater.from(context).inflate(R.layout.webv_loading, null, false);
                    ViewUtils.hide(loadingView);
                    return loadingView;
                }
            }
        };
    }

    @Override
    public ILoadingView.Style style() {
        return ILoadingView.Style.CENTER;
    }

    @Override
    public void onDestroy(WacWebViewContext wacWebViewContext) {
        if (wacWebViewContext == null) {
            return;
        }
        WebViewHost webViewHost = wacWebViewContext.getHost();
        if (webViewHost == null) {
            return;
        }
        SubscriptionList subscriptionList = subscriptionMap.get(webViewHost);
        if (subscriptionList != null && !subscriptionList.isUnsubscribed()) {
            subscriptionList.unsubscribe();
        }
        // The entry is removed even when the list was already unsubscribed, so the map never keeps
        // a destroyed host.
        subscriptionMap.remove(webViewHost);
    }
}
