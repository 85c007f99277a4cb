/*
 * Holds the request only through a weak reference, so cancel does nothing once the request is
 * collected or when the wrapper was built with null after a failure. The interrupt flag is
 * ignored.
 */
package com.lanrovan.android.checknewversion.remote.wrapper;

import com.android.volley.Request;
import com.lanrovan.android.checknewversion.remote.handle.RequestHandler;

import java.lang.ref.WeakReference;

public class RequestHandlerWrapper implements RequestHandler {

    private final WeakReference<Request> request;

    public RequestHandlerWrapper(Request request) {
        this.request = new WeakReference<Request>(request);
    }

    @Override
    public void cancel(boolean interrupt) {
        Request req = request.get();
        if (req != null) {
            req.cancel();
        }
    }
}
