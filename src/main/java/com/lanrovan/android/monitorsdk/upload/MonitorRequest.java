package com.lanrovan.android.monitorsdk.upload;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Sends a body of its own and tells the success listener the server's answer.
 */
public class MonitorRequest extends Request<NetworkResponse> {

    private String bodyContentType;
    private byte[] body;
    private IMonitorSuccListener succListener;

    public MonitorRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public void setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setMonitorSuccListener(IMonitorSuccListener succListener) {
        this.succListener = succListener;
    }

    @Override
    public String getBodyContentType() {
        return bodyContentType != null ? bodyContentType : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        if (succListener != null) {
            succListener.onSuccess(response);
        }
    }
}
