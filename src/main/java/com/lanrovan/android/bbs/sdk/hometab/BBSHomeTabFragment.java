/*
 * Hosts the community home page and wires a view, repository and presenter together. onCreate
 * builds the three objects and hands the presenter to the view. onViewCreated then starts the
 * presenter, and later lifecycle events are forwarded to it. A login-state listener registered in
 * onCreate calls presenter.reload on both login and logout, and onDestroy unregisters it. The
 * first onResume is skipped because start has already begun loading, so only later resumes trigger
 * the presenter's throttled refresh.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;

/**
 * @描述 社区首页fragment，登录状态改变时重新加载整个页面
 */
public class BBSHomeTabFragment extends BBSBaseFragment {
    private BBSHomeTabContract.BBSHomeTabView view;
    private BBSHomeTabContract.BBSHomeTabRepository repository;
    private BBSHomeTabContract.BBSHomeTabPresenter presenter;
    private BBSLoginStateUtils.LoginStatusChangeListener loginListener;
    /**
     * Stays false until the first onResume, so only the resumes after it reach
     * presenter.onPageResume.
     */
    private boolean hasResumed;

    public static BBSHomeTabFragment newInstance() {
        Bundle args = new Bundle();
        BBSHomeTabFragment fragment = new BBSHomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected String getPageName() {
        return "bbs_home_page";
    }

    /**
     * refresh and reload both only scroll the view to the top; neither asks the presenter for new
     * data.
     */
    public void refresh() {
        view.scrollToTop();
    }

    public void reload() {
        view.scrollToTop();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPointTrackingEnabled(true);
        view = new BBSHomeTabViewImpl();
        repository = new BBSHomeTabRepositoryImpl();
        presenter = new BBSHomeTabPresenterImpl(this, view, repository);
        view.setPresenter(presenter);
        // Kept in a field so onDestroy can pass this same instance to
        // removeLoginStatusChangeListener.
        loginListener = new BBSLoginStateUtils.LoginStatusChangeListener() {
            @Override public void onLogin() {
                presenter.reload();
            }

            @Override public void onLogout() {
                presenter.reload();
            }
        };
        BBSLoginStateUtils.addLoginStatusChangeListener(loginListener);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        applyStatusBarColor(0xffffffff);
        // Returns the content view of the view object built in onCreate, which runs before
        // onCreateView.
        return view.getContentView();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    @Override public void onResume() {
        super.onResume();
        // 首次 resume 时数据已在 onViewCreated 中开始加载
        if (!hasResumed) {
            hasResumed = true;
            return;
        }
        presenter.onPageResume();
    }

    @Override public void onStop() {
        super.onStop();
        presenter.onPageStop();
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        BBSLoginStateUtils.removeLoginStatusChangeListener(loginListener);
    }
}
