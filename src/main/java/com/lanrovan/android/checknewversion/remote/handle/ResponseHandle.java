/*
 * Callback pair that receives either a result or an error code with a message.
 */
package com.lanrovan.android.checknewversion.remote.handle;

public interface ResponseHandle<T> {

    void onSuccess(T response);

    void onFailure(int code, String msg);
}
