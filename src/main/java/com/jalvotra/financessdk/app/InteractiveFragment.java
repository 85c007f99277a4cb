package com.jalvotra.financessdk.app;

/**
 * A page of a pager that is told when it comes in front of the user and when it leaves.
 */
public interface InteractiveFragment {

    void changedInteractionStatus(boolean interactive);

    void onFragmentShow();
}
