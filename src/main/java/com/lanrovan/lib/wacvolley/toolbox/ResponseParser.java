package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

/**
 * Turns a raw answer into the request's result, or into an error.
 */
public interface ResponseParser<T> {
	Response<T> parse(NetworkResponse response);
}
