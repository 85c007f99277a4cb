/*
 * Holds the attached view through a WeakReference, so getView() returns null before attachView,
 * after detachView, or once the view has been garbage collected.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import com.lanrovan.android.sdkmanuallogin.view.SmlMvpView;

import java.lang.ref.WeakReference;

public abstract class SmlMvpBasePresenter<V extends SmlMvpView> implements SmlMvpPresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        this.viewRef = new WeakReference<>(view);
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
