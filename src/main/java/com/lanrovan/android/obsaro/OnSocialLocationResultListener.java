package com.lanrovan.android.obsaro;

/**
 * The outcome of one location request: the place as JSON, or why there is none.
 */
public interface OnSocialLocationResultListener {
    void onResult(boolean success, String message);
}
