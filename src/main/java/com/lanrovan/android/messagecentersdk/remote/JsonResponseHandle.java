package com.lanrovan.android.messagecentersdk.remote;

import java.lang.reflect.Type;

/**
 * The answer of a request to the message server: the "data" of its JSON read as the result type
 * (getResultType when not null, else getResultClass).
 */
public interface JsonResponseHandle<T> {

    Class getResultClass();

    Type getResultType();

    void onResult(boolean cancelled, boolean success, T result, String error);
}
