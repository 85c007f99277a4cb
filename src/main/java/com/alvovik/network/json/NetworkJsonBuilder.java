/*
 * Lets callers override the HTTP method; Integer.MIN_VALUE marks it unset, so getMethod falls back
 * to the parent's default, even when that value is passed explicitly.
 */
package com.alvovik.network.json;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

public class NetworkJsonBuilder<T> extends JsonObjectRequestBuilder<T> {

    private int method = Integer.MIN_VALUE;

    @Override
    protected int getMethod() {
        return method == Integer.MIN_VALUE ? super.getMethod() : method;
    }

    public NetworkJsonBuilder<T> setMethod(int method) {
        this.method = method;
        return this;
    }
}
