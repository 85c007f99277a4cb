package com.lanrovan.android.sdkmanuallogin.view;

/**
 * A screen that a presenter drives.
 */
public interface SmlMvpView {
}
