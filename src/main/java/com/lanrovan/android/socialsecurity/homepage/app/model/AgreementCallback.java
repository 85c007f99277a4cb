package com.lanrovan.android.socialsecurity.homepage.app.model;

/**
 * Told when the agreement step is over (shown or not), so the home screen goes on to its other
 * dialogs.
 */
public interface AgreementCallback {
    void showOther();
}
