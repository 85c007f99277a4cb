package com.lanrovan.android.sdkmanuallogin.listener;

/**
 * How a manual card page ended.
 */
public interface SmlListener {

    void onCancel();

    void onSuccess();

    void onDelete();
}
