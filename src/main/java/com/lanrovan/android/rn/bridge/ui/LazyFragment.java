package com.lanrovan.android.rn.bridge.ui;

import android.support.v4.app.Fragment;

/**
 * A fragment that does its first work only when the user first sees it: resumed, not hidden and,
 * in a pager, the current page.
 */
public class LazyFragment extends Fragment {

    private boolean mFirstVisibleDone;

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (!mFirstVisibleDone && isResumed() && !isHidden() && getUserVisibleHint()) {
            mFirstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    /**
     * Called once, the first time the user sees the fragment.
     */
    protected void onFragmentFirstVisible() {
    }
}
