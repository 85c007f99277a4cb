package com.lanrovan.android.socialsecurity.homepage.app.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * A page of the home page SDK: it tells the user of a message or a failed load.
 */
public interface BaseMvpView extends MvpView {

    void showMessage(String message);

    void showError(Throwable throwable);
}
