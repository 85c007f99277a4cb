package com.lanrovan.android.financelib.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose subclasses give their content view, and are told by onVisible each time the
 * page comes back into sight: shown again after being hidden, or resumed after the first time.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;
    private boolean resumedOnce;

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce && !isHidden()) {
            onVisible();
        }
        resumedOnce = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    public void onVisible() {
    }
}
