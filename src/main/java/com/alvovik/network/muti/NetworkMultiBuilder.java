package com.alvovik.network.muti;

import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;

/**
 * The builder of NetworkMultiRequest: a multipart request.
 */
public class NetworkMultiBuilder<T> extends MultiPartRequestBuilder<T> {
}
