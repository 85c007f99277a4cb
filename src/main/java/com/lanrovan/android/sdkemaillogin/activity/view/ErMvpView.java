package com.lanrovan.android.sdkemaillogin.activity.view;

/**
 * A screen that a presenter drives.
 */
public interface ErMvpView {
}
