/*
 * Reports a request as done once Volley has delivered its response, holding the request only
 * weakly.
 */
package com.lanrovan.socialsecurity.remote.wrapper;

import com.android.volley.Request;
import com.lanrovan.socialsecurity.remote.handle.RequestHandler;

import java.lang.ref.WeakReference;

public class RequestHandlerWrapper implements RequestHandler {


    /**
     * A cleared or null reference counts as done, which is why a handle built from null reports
     * done at once.
     */
    private final WeakReference<Request> requestRef;

    public RequestHandlerWrapper(Request request) {
        requestRef = new WeakReference<Request>(request);
    }


    @Override
    public boolean isDone() {
        Request request = requestRef.get();
        return request == null || request.hasHadResponseDelivered();
    }
}
