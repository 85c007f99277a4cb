package com.jalvotra.financessdk.app;

/**
 * A page told when it comes in front of the user and when it leaves.
 */
public interface IFragmentInteraction {

    void changedInteractionStatus(boolean isForeground);

    void onFragmentShow();

    void onFragmentHide();
}
