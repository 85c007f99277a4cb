/*
 * Process-wide registry of Rx subscriptions, keyed first by web view context and then by that web
 * view's current URL. addSubscription keeps at most one subscription per context and URL and
 * unsubscribes the one it replaces. unsubscribeAll removes a context's entry and unsubscribes
 * everything in it. The single instance is created lazily with double-checked locking.
 */
package com.teldatro.wax;

import android.support.v4.util.ArrayMap;

import com.android.wacai.webview.WacWebViewContext;

import rx.Subscription;

public class WebViewSubscriptionProvider {
    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile WebViewSubscriptionProvider instance;
    private ArrayMap<WacWebViewContext,ArrayMap<String, Subscription>> subscriptionMap = new ArrayMap<>();

    private WebViewSubscriptionProvider() {
    }

    public static WebViewSubscriptionProvider getInstance() {
        if (instance == null) {
            synchronized (WebViewSubscriptionProvider.class) {
                if (instance == null) {
                    instance = new WebViewSubscriptionProvider();
                }
            }
        }
        return instance;
    }

    public void addSubscription(WacWebViewContext context, Subscription subscription) {
        ArrayMap<String,Subscription> subscriptions = subscriptionMap.get(context);

        // A context seen for the first time gets a fresh inner map, with nothing to cancel.
        if (subscriptions == null) {
            subscriptions = new ArrayMap<>();
        } else {
            // For example, a second onActive on the same page cancels the first pending check
            // before storing the new one; a different URL keeps both.
            Subscription existSubscription = subscriptions.get(context.getWebView().getCurrentUrl());
            if (existSubscription != null) {
                existSubscription.unsubscribe();
            }
        }

        subscriptions.put(context.getWebView().getCurrentUrl(), subscription);

        subscriptionMap.put(context, subscriptions);
    }

    public void unsubscribeAll(WacWebViewContext context) {
        // Removing the entry first means a later addSubscription for the same context starts with
        // an empty map.
        ArrayMap<String,Subscription> subscriptions = subscriptionMap.remove(context);
        // Nothing further to do for a context that never registered a subscription or has
        // none.
        if (subscriptions == null || subscriptions.isEmpty()) {
           return;
        }

        for (Subscription subscription : subscriptions.values()) {
            subscription.unsubscribe();
        }
    }

}
