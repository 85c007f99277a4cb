/*
 * Switches the shared JSON object request builder to HTTP POST by overriding only the method it
 * reports.
 */
package com.lanrovan.socialsecurity.remote;

import com.android.volley.Request;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

public class PostJsonObjectRequestBuilder<T> extends JsonObjectRequestBuilder<T> {
    @Override
    protected int getMethod() {
        return Request.Method.POST;
    }
}
