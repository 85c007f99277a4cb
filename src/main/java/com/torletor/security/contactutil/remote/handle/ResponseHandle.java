/*
 * Callback contract: onSuccess gets the parsed response, onError a numeric code and message.
 */
package com.torletor.security.contactutil.remote.handle;

public interface ResponseHandle<T> {

    void onSuccess(T response);

    void onError(int errCode, String errMsg);
}
