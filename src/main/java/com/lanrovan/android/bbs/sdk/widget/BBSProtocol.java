package com.lanrovan.android.bbs.sdk.widget;

import android.content.Context;
import android.net.http.SslError;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * A full-size overlay that shows the agreement page in a WebView, with an agree button, and
 * reports whether the page loaded. requestAgreement starts the load once and returns an
 * Observable. Each subscriber receives one boolean and then completion: right away if a result is
 * already known, otherwise when a WebViewClient callback calls notifyLoadResult.
 * pendingSubscribers also serves as the lock for the load flags, so requests, subscriptions and
 * results never interleave. The agree button forwards to OnAgreeProtocolListener.
 */
public class BBSProtocol extends FrameLayout {

    /**
     * Built once, when the class is first loaded, from the host configured at that moment.
     */
    private static final String agreementUrl = BBSHostConfig.getBbsHost() + "/app/qt-agreenments";

    private WebView webView;
    private boolean loadStarted;
    private boolean loaded;
    /**
     * Starts as true so that onPageFinished reports success unless an error callback has already
     * set it to false.
     */
    private boolean loadSuccess = true;
    private final List<Subscriber<? super Boolean>> pendingSubscribers = new ArrayList<>();

    private OnAgreeProtocolListener listener;

    public BBSProtocol(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(BBSProtocol::onSelfClicked);
        LayoutInflater.from(getContext()).inflate(R.layout.bbs_protocol_layout, this);
        findViewById(R.id.protocol_agree).setOnClickListener(this::onAgreeClicked);
        initWebView();
    }

    public BBSProtocol(@NonNull Context context) {
        this(context, null);
    }

    public BBSProtocol(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void onAgreeClicked(View view) {
        if (listener != null) {
            listener.onAgree();
        }
    }

    // Consumes clicks so they do not reach the views below.
    private static void onSelfClicked(View v) {

    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.protocol_content);
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports the stored loadSuccess rather than true, so a page that already failed
                // still reports false when it finishes.
                notifyLoadResult(loadSuccess);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors on sub-resources such as images or scripts are ignored; only a failure of
                // the main document counts.
                if (request.isForMainFrame()) {
                    notifyLoadResult(false);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request.isForMainFrame()) {
                    notifyLoadResult(false);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation cancels the request, so any SSL error is reported as a
                // failed load.
                super.onReceivedSslError(view, handler, error);
                notifyLoadResult(false);
            }
        });
    }

    /**
     * May run more than once for one load (an error, then finished). Each run overwrites the
     * stored result, and only the subscribers waiting at that moment receive it before the list is
     * emptied.
     */
    private void notifyLoadResult(boolean success) {
        synchronized (pendingSubscribers) {
            loaded = true;
            loadSuccess = success;
            for (Subscriber<? super Boolean> subscriber : pendingSubscribers) {
                subscriber.onNext(loadSuccess);
                subscriber.onCompleted();
            }
            pendingSubscribers.clear();
        }
    }

    public Observable<Boolean> requestAgreement() {
        synchronized (pendingSubscribers) {
            // loadStarted is never reset, so only the first call loads the URL; later calls, even
            // after a failure, reuse the stored result and do not retry.
            if (!loadStarted) {
                loadStarted = true;
                webView.loadUrl(agreementUrl);
            }
            // The Observable is cold: dispatchResult runs once per subscription, not when
            // requestAgreement is called.
            return Observable.create((Observable.OnSubscribe<Boolean>) this::dispatchResult);
        }
    }

    private void dispatchResult(Subscriber s) {
        synchronized (pendingSubscribers) {
            if (loaded) {
                s.onNext(loadSuccess);
                s.onCompleted();
            } else {
                // Held until notifyLoadResult delivers the result and clears the list.
                pendingSubscribers.add(s);
            }
        }
    }

    public void setOnAgreeProtocolListener(OnAgreeProtocolListener listener) {
        this.listener = listener;
    }

    public interface OnAgreeProtocolListener {
        void onAgree();
    }
}
