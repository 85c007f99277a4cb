package com.lanrovan.android.sdkmanuallogin.presenter;

import com.lanrovan.android.sdkmanuallogin.view.SmlMvpView;

/**
 * A presenter that holds its screen between attach and detach.
 */
public interface SmlMvpPresenter<V extends SmlMvpView> {

    void attachView(V view);

    void detachView(boolean retainInstance);
}
