/*
 * Callback contract for a multipart upload: onSuccess receives the parsed response, and onError
 * receives the WacError.
 */
package com.lanrovan.android.socialsecurity.loanlist.listener;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * MultiPart回调监听器
 */

public interface OnMultiPartResponseListener<T> {
    void onSuccess(T response);
    void onError(WacError error);
}
