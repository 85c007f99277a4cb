/*
 * Base for community list fragments that loads data only once the view exists and the fragment is
 * visible to the user. viewCreated is set in onCreateView and cleared in onDestroyView.
 * onViewCreated and setUserVisibleHint both call loadDataIfVisible, so loadData runs whenever
 * either event finds both conditions true.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.mvp.CommunityListMvpView;

abstract class CommunityListBaseFragment<P extends MvpBasePresenter<CommunityListMvpView>> extends SocialSecurityBaseFragment<CommunityListMvpView, P> implements CommunityListMvpView {

    /**
     * True only between onCreateView and onDestroyView; it stops loadData running when
     * setUserVisibleHint arrives before the view exists.
     */
    protected boolean viewCreated = false;

    @Override
    String getTitle() {
        // No title is supplied for these list fragments.
        return null;
    }

    @Override
    void onDataLoaded(Object o) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDataIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfVisible();
    }

    private void loadDataIfVisible() {
        // Both checks are needed: a visible hint with no view yet, or a view on a hidden page,
        // skips loading.
        if (viewCreated && getUserVisibleHint()) {
            loadData();
        }
    }

    protected abstract void loadData();

    @Override
    public void showError(Throwable e) {
        // A null throwable is ignored, so no message is shown.
        if (e != null) {
            showMessage(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }
}
