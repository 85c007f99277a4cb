package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;

/**
 * Hosts the bookkeeping app's community home; a login or logout reloads it.
 */
public class BBSHomeTabFragment extends BBSBaseFragment {

    private BBSHomeTabContract.BBSTipsTabPresent presenter;
    private BBSHomeTabContract.BBSTipsTabView view;
    private BBSLoginStateUtils.LoginStatusChangeListener loginListener;
    private boolean hasResumed;

    public static BBSHomeTabFragment newInstance() {
        BBSHomeTabFragment fragment = new BBSHomeTabFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "jizhangsdk_home_page";
    }

    public void refresh() {
        view.scrollToTop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPointTrackingEnabled(true);
        view = new BBSHomeTabViewImpl();
        presenter = new BBSHomeTabPresentImpl(this, view, new BBSHomeTabRepositoryImpl());
        view.setPresenter(presenter);
        loginListener = new BBSLoginStateUtils.LoginStatusChangeListener() {
            @Override
            public void onLogin() {
                presenter.reload();
            }

            @Override
            public void onLogout() {
                presenter.reload();
            }
        };
        BBSLoginStateUtils.addLoginStatusChangeListener(loginListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyStatusBarColor(0xFFFFFFFF);
        return view.getView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows start(), which has just loaded everything.
        if (!hasResumed) {
            hasResumed = true;
            return;
        }
        presenter.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BBSLoginStateUtils.removeLoginStatusChangeListener(loginListener);
    }
}
