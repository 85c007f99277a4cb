/*
 * Keeps the sent request only through a WeakReference, so holding this handler does not stop the
 * request being garbage-collected; it refers to null when sending failed.
 */
package com.torletor.security.contactutil.remote.wrapper;

import com.android.volley.Request;
import com.torletor.security.contactutil.remote.handle.RequestHandler;

import java.lang.ref.WeakReference;

/**
 * desc : RequestHandler实现类
 */
public class RequestHandlerWrapper implements RequestHandler {

    private final WeakReference<Request> requestRef;

    public RequestHandlerWrapper(Request request) {
        this.requestRef = new WeakReference<>(request);
    }

}
