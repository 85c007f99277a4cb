package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

import org.json.JSONObject;

/**
 * A failed request: the Volley error with the code and message the caller shows. A business error
 * gives its own code; an error status gives the code and "error" of the server's JSON body when
 * there is one, else the HTTP status; a failure without an answer gives 0.
 */
public class WacError extends Exception {
	private final VolleyError volleyError;
	private int errCode;
	private String errMsg;

	public WacError(VolleyError volleyError) {
		super(volleyError);
		this.volleyError = volleyError;
		if (volleyError == null) {
			return;
		}
		errMsg = volleyError.getMessage();
		NetworkResponse response = volleyError.networkResponse;
		if (volleyError instanceof JsonObjectRequestBuilder.BusinessError) {
			errCode = ((JsonObjectRequestBuilder.BusinessError) volleyError).getCode();
		} else if (response != null) {
			errCode = response.statusCode;
			try {
				JSONObject body = new JSONObject(new String(response.data,
						HttpHeaderParser.parseCharset(response.headers, "utf-8")));
				errCode = body.optInt("code", errCode);
				errMsg = body.optString("error", errMsg);
			} catch (Exception notJson) {
				// the status alone is all there is
			}
		}
	}

	public VolleyError getVolleyError() {
		return volleyError;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	@Override
	public String getMessage() {
		return errMsg;
	}
}
