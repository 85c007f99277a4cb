package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request whose errors reach a WacErrorListener and whose headers are added by the
 * caller.
 */
public abstract class WacRequest<T> extends Request<T> {
	private final Map<String, String> headers = new HashMap<>();

	public WacRequest(int method, String url, WacErrorListener errorListener) {
		super(method, url, errorListener);
	}

	public void addHeaders(Map<String, String> headers) {
		if (headers != null) {
			this.headers.putAll(headers);
		}
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}
}
