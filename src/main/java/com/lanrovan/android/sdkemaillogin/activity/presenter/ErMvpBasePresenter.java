/*
 * The base presenter holds its view through a WeakReference, so a presenter that outlives its view
 * does not keep the view reachable. getView returns null before attachView, after detachView, and
 * once the view has been collected, so every caller must check for null.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.lanrovan.android.sdkemaillogin.activity.view.ErMvpView;

import java.lang.ref.WeakReference;

public abstract class ErMvpBasePresenter<V extends ErMvpView> implements ErMvpPresenter<V> {
    private WeakReference<V> viewRef;

    public void attachView(V view) {
        this.viewRef = new WeakReference<V>(view);
    }

    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
