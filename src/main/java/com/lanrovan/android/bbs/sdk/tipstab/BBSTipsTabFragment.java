/*
 * Hosts the tips tab: onCreate builds a repository, a view and a presenter and links the view to
 * the presenter, and the lifecycle callbacks then only forward events (view created, resume,
 * hidden change, stop) to the presenter. The view object supplies the content view, so
 * onCreateView depends on onCreate having built it first. A login-state listener is registered in
 * onCreate and removed in onDestroy, and it reloads the presenter whenever the user logs in or
 * out. The optional IS_GREY argument switches both the view and the presenter into grey mode.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.skyline.Skyline;

public class BBSTipsTabFragment extends BBSBaseFragment {

    private BBSTipsTabContract.BBSTipsTabPresent presenter;

    private BBSTipsTabContract.BBSTipsTabRepository repository;

    private BBSTipsTabContract.BBSTipsTabView view;

    private BBSLoginStateUtils.LoginStatusChangeListener loginListener;

    @Override
    protected String getPageName() {
        return "tips_page";
    }

    public static BBSTipsTabFragment newInstance() {

        Bundle args = new Bundle();

        BBSTipsTabFragment fragment = new BBSTipsTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores greyMode under IS_GREY. onCreate reads it back with a default of false, so
     * newInstance and a missing bundle both give a non-grey fragment.
     */
    public static BBSTipsTabFragment newGreyInstance(boolean greyMode) {

        Bundle args = new Bundle();
        args.putBoolean("IS_GREY",greyMode);

        BBSTipsTabFragment fragment = new BBSTipsTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both refresh and reload only scroll the list to the top and do not ask the presenter to
     * fetch anything.
     */
    public void refresh() {
        view.scrollToTop();
    }

    public void reload() {
        view.scrollToTop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPointTrackingEnabled(true);

        boolean greyMode = false;
        if(getArguments() != null) {
            greyMode = getArguments().getBoolean("IS_GREY", false);
        }

        repository = new BBSTipsTabRepositoryImpl();
        view = new BBSTipsTabViewImpl();
        // The view gets grey mode before the presenter is built, and the presenter receives the
        // same flag, so both sides agree on which sections to show.
        view.setGreyMode(greyMode);

        // The presenter gets this fragment so it can reach the activity for toasts and for opening
        // URLs.
        presenter = new BBSTipsTabPresentImpl(this, view, repository, greyMode);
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

        // The listener stays registered from here until onDestroy.
        BBSLoginStateUtils.addLoginStatusChangeListener(loginListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyStatusBarColor(0xFFFFFFFF);
        return view.createContentView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting the presenter here rather than in onCreate means the content view exists before
        // the first results update it.
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

        // Tracked on every resume, but only for logged-in users on non-special platforms.
        if(BBSLibConfig.isLoggedIn()&&BBSLibConfig.isNotSpecialPlatform()) {
            Skyline.track("grey_home_page");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onVisibilityChanged(hidden);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BBSLoginStateUtils.removeLoginStatusChangeListener(loginListener);
    }
}
