package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects a request's settings; build() makes the Volley request from what is set at that
 * moment, so one builder can be changed and built again.
 */
public abstract class RequestBuilder<T> implements Cloneable {
	private String url;
	private int method = Request.Method.GET;
	private Map<String, String> headers = new HashMap<>();
	private Response.Listener<T> responseListener;
	private WacErrorListener errorListener;
	private ResponseParser<T> parser;
	private RetryPolicy retryPolicy;
	private Request.Priority priority = Request.Priority.NORMAL;

	public RequestBuilder<T> setUrl(String url) {
		this.url = url;
		return this;
	}

	public RequestBuilder<T> setMethod(int method) {
		this.method = method;
		return this;
	}

	/**
	 * Replaces every header set so far.
	 */
	public RequestBuilder<T> setHeaders(Map<String, String> headers) {
		this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
		return this;
	}

	public RequestBuilder<T> addHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public RequestBuilder<T> setResponseListener(Response.Listener<? extends T> responseListener) {
		this.responseListener = (Response.Listener<T>) responseListener;
		return this;
	}

	public RequestBuilder<T> setErrorListener(WacErrorListener errorListener) {
		this.errorListener = errorListener;
		return this;
	}

	@SuppressWarnings("unchecked")
	public RequestBuilder<T> setParser(ResponseParser<? extends T> parser) {
		this.parser = (ResponseParser<T>) parser;
		return this;
	}

	public RequestBuilder<T> setRetryPolicy(RetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
		return this;
	}

	public RequestBuilder<T> setPriority(Request.Priority priority) {
		this.priority = priority;
		return this;
	}

	public WacErrorListener getErrorListener() {
		return errorListener;
	}

	protected String getUrl() {
		return url;
	}

	protected int getMethod() {
		return method;
	}

	protected ResponseParser<T> getParser() {
		return parser;
	}

	/**
	 * The body to send; null sends none.
	 */
	protected byte[] getBody() {
		return null;
	}

	/**
	 * Null keeps Volley's form content type.
	 */
	protected String getBodyContentType() {
		return null;
	}

	protected Response<T> parse(NetworkResponse response, Request<T> request) {
		return parser.parse(response);
	}

	/**
	 * A shallow copy, so a built request keeps the settings it was built with, such as a
	 * download's target.
	 */
	@SuppressWarnings("unchecked")
	private RequestBuilder<T> copy() {
		try {
			return (RequestBuilder<T>) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	public Request<T> build() {
		BuiltRequest<T> request = new BuiltRequest<>(this);
		request.addHeaders(headers);
		if (retryPolicy != null) {
			request.setRetryPolicy(retryPolicy);
		}
		return request;
	}

	private static class BuiltRequest<T> extends WacRequest<T> {
		private final RequestBuilder<T> builder;
		private final Response.Listener<T> listener;
		private final Priority priority;
		private final String bodyContentType;
		private final byte[] body;
		private final RuntimeException bodyError;

		BuiltRequest(RequestBuilder<T> builder) {
			super(builder.getMethod(), builder.getUrl(), builder.errorListener);
			this.builder = builder.copy();
			this.listener = builder.responseListener;
			this.priority = builder.priority;
			this.bodyContentType = builder.getBodyContentType();
			byte[] madeBody = null;
			RuntimeException madeError = null;
			try {
				madeBody = builder.getBody();
			} catch (RuntimeException e) {
				madeError = e;
			}
			this.body = madeBody;
			this.bodyError = madeError;
		}

		@Override
		protected Response<T> parseNetworkResponse(NetworkResponse response) {
			return builder.parse(response, this);
		}

		@Override
		protected void deliverResponse(T response) {
			if (listener != null) {
				listener.onResponse(response);
			}
		}

		@Override
		public Priority getPriority() {
			return priority;
		}

		/**
		 * Made when built, so later builder changes don't reach it; a part that can't be read
		 * ends as an error to the listener on the network thread.
		 */
		@Override
		public synchronized byte[] getBody() throws AuthFailureError {
			if (bodyError != null) {
				throw bodyError;
			}
			return body != null ? body : super.getBody();
		}

		@Override
		public String getBodyContentType() {
			return bodyContentType != null ? bodyContentType : super.getBodyContentType();
		}
	}
}
