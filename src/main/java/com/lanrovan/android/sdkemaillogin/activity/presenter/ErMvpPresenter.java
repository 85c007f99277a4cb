package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.lanrovan.android.sdkemaillogin.activity.view.ErMvpView;

/**
 * A presenter that holds its screen between attach and detach.
 */
public interface ErMvpPresenter<V extends ErMvpView> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
