/*
 * Keeps only a weak reference to the request, so this handle does not keep it alive; the reference
 * may hold null.
 */
package com.lanrovan.android.socialsecurity.support.remote.wrapper;

import com.android.volley.Request;
import com.lanrovan.android.socialsecurity.support.remote.handle.RequestHandler;

import java.lang.ref.WeakReference;

public class RequestHandlerWrapper implements RequestHandler {

    private final WeakReference<Request> requestRef;

    public RequestHandlerWrapper(Request request) {
        this.requestRef = new WeakReference<>(request);
    }
}
