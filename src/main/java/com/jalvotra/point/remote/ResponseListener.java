package com.jalvotra.point.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Told once when a request finishes: whether it succeeded, the answer, and the error message.
 */
public abstract class ResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

    public abstract void onFinish(boolean isSuccess, T response, String message);

    @Override
    public void onResponse(T response) {
        onFinish(true, response, null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onFinish(false, null, error == null ? null : error.getMessage());
    }
}
