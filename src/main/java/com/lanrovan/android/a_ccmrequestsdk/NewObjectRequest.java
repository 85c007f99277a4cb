package com.lanrovan.android.a_ccmrequestsdk;

import com.android.volley.Response;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.a_ccmrequestsdk.data.CCMJsonObject;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call of the credit card API through its gateway: the service URL gets the method name and
 * its parameters as a JSON body; the answer is read as a {@link CCMObjectRequest} answer.
 */
public class NewObjectRequest<T extends CCMObjectConvertable<T>> extends CCMObjectRequest<T> {

    public NewObjectRequest(int method, String url, String apiMethod, CCMJsonObject params, Class<T> clazz,
                            Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, body(apiMethod, params), clazz, listener, errorListener);
    }

    private static String body(String apiMethod, CCMJsonObject params) {
        try {
            return new JSONObject().put("method", apiMethod).put("params", params).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
