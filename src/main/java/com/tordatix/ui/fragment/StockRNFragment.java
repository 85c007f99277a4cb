/*
 * A base React Native fragment for the stock screens. It renders the @wac/sdk-sdk-stock component
 * and tracks whether the fragment is both resumed and not hidden. Lifecycle callbacks feed that
 * state into setInteractive, which calls onActivated or onDeactivated only when the state changes,
 * so subclasses get exactly one hook per transition. onResume and onPause also start and end page
 * tracking under getPageName.
 */
package com.tordatix.ui.fragment;

import com.jalvotra.point.page.PageTracker;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;

public class StockRNFragment extends WacReactFragment {
    /**
     * Starts false, so the first resume while shown fires onActivated once.
     */
    private boolean interactive = false;

    @Override
    protected String getMainComponentName() {
        return "@wac/sdk-sdk-stock";
    }

    public boolean isVisibleToUser() {
        return isResumed() && !isHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            setInteractive(true);
        }

        PageTracker.trackStart(this, getPageName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisibleToUser()) {
            setInteractive(true);
        } else {
            setInteractive(false);
        }
    }

    @Override
    public void onPause() {
        // Deactivating before super.onPause runs the hook while the fragment still counts as
        // resumed.
        this.setInteractive(false);
        super.onPause();

        PageTracker.trackEnd(this);
    }

    @Override
    public void onStop() {
        // After onPause, these later false calls are no-ops, since setInteractive ignores
        // unchanged values.
        this.setInteractive(false);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        this.setInteractive(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.setInteractive(false);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.setInteractive(false);
        super.onDetach();
    }

    protected void onActivated() {

    }

    protected void onDeactivated() {

    }

    // Fires onActivated/onDeactivated only when the visible-and-resumed state actually changes
    private void setInteractive(boolean interactive) {
        if (this.interactive != interactive) {
            this.interactive = interactive;

            if (this.interactive) {
                this.onActivated();
            } else {
                this.onDeactivated();
            }
        }
    }

    /**
     * Returns null unless a subclass overrides it, and the value is passed to trackStart on each
     * resume.
     */
    protected String getPageName() {
        return null;
    }
}
