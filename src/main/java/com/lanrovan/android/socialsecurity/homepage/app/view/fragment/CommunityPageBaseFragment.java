/*
 * Common base for the community tab page. It reports no title, ignores onDataLoaded, and shows an
 * error as a message built from the throwable's text; null errors are skipped.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.fragment;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.mvp.CommunityPageMvpView;

abstract class CommunityPageBaseFragment<P extends MvpBasePresenter<CommunityPageMvpView>> extends SocialSecurityBaseFragment<CommunityPageMvpView, P> implements CommunityPageMvpView {
    @Override
    String getTitle() {
        return null;
    }

    @Override
    void onDataLoaded(Object o) {

    }

    @Override
    public void showError(Throwable t) {
        if (t != null)
            showMessage(t.getMessage());
    }
}
