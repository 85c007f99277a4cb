/*
 * Wraps Volley POST and GET requests in Rx Observables, using a swappable body serialization that
 * defaults to MsgPack. Nothing is sent until subscription, and each subscription queues a new
 * request on the default Volley queue. The response parser deserializes only HTTP 200 bodies. The
 * listener pair bridges Volley callbacks to the subscriber: a success calls onNext followed by
 * onCompleted, and a failure is passed through ResultHelper.translateError. Subclasses supply
 * headers by overriding getHeaders.
 */
package com.lanrovan.lib.extension.remote.protocol;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.extension.remote.protocol.msgpack.MsgPackSerialization;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.util.LogEx;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BaseRemoteClient {
	/**
	 * The inner parser reads this field when a response arrives, not when the request is built, so
	 * calling setSerialization while a request is in flight changes how its response is decoded.
	 */
	private ISerialization serialization;

	public BaseRemoteClient() {
		serialization = new MsgPackSerialization();
	}

	public void setSerialization(ISerialization serialization) {
		this.serialization = serialization;
	}

	protected <RESPONSE> Observable<RESPONSE> postRequest(final Object request,
	                                                      final String url, final Class<RESPONSE> responseType,
	                                                      final int timeout, final int maxRetries) {
		// This null check runs when postRequest is called, before any Observable exists, not when
		// it is subscribed.
		Safety.checkArgument(request != null, "Request to path:" + url + " the request can't be null!");

		return Observable.create(
				new Observable.OnSubscribe<RESPONSE>() {
					@Override
					public void call(Subscriber<? super RESPONSE> subscriber) {

						if (LogEx.enabled) {
							LogEx.print("BaseRemoteClient", "request url:" + url);
							LogEx.print("BaseRemoteClient", "request headers:" + getHeaders());
						}

						ByteArrayRequestBuilder<RESPONSE> requestBuilder = new ByteArrayRequestBuilder<RESPONSE>();

						byte[] bodyArray;
						// If serialization throws, the subscriber gets onError and no request is
						// queued.
						try {
							bodyArray = serialization.serialize(request);

							if (LogEx.enabled) {
								// new String uses the platform default charset, whatever the bytes
								// encode.
								LogEx.print("BaseRemoteClient", "request body:" + new String(bodyArray));
							}
						} catch (Throwable throwable) {
							subscriber.onError(throwable);
							return;
						}

						requestBuilder.setBodyContentType(serialization.getContentType())
								.setBody(bodyArray)
								.setUrl(url)
								.setMethod(com.android.volley.Request.Method.POST)
								.setErrorListener(new RxErrorListener(subscriber))
								.setResponseListener(new RxResponseListener<RESPONSE>(subscriber))
								.setParser(new InternalResponseParser<RESPONSE>(responseType))
								.setHeaders(getHeaders())
								.setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, 1.0f));
						VolleyTools.getDefaultRequestQueue().add(requestBuilder.build());
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Unlike postRequest, this has no body and no null check, though the serializer's content type
	 * is still set.
	 */
	protected <RESPONSE> Observable<RESPONSE> getRequest(final String url,
	                                                     final Class<RESPONSE> responseType,
	                                                     final int timeout, final int maxRetries) {
		return Observable.create(
				new Observable.OnSubscribe<RESPONSE>() {
					@Override
					public void call(Subscriber<? super RESPONSE> subscriber) {

						if (LogEx.enabled) {
							LogEx.print("BaseRemoteClient", "request url:" + url);
							LogEx.print("BaseRemoteClient", "request headers:" + getHeaders());
						}

						ByteArrayRequestBuilder<RESPONSE> requestBuilder = new ByteArrayRequestBuilder<RESPONSE>();

						requestBuilder
								.setBodyContentType(serialization.getContentType())
								.setUrl(url)
								.setMethod(com.android.volley.Request.Method.GET)
								.setErrorListener(new RxErrorListener(subscriber))
								.setResponseListener(new RxResponseListener<RESPONSE>(subscriber))
								.setParser(new InternalResponseParser<RESPONSE>(responseType))
								.setHeaders(getHeaders())
								.setRetryPolicy(new DefaultRetryPolicy(timeout, maxRetries, 1.0f));
						VolleyTools.getDefaultRequestQueue().add(requestBuilder.build());
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Returns null by default. It is called once for each built request, and once more when
	 * logging is on, so an override should be cheap and stable.
	 */
	protected Map<String, String> getHeaders() {
		return null;
	}

	public class RxErrorListener extends WacErrorListener {
		private final Subscriber subscriber;

		public RxErrorListener(Subscriber subscriber) {
			this.subscriber = subscriber;
		}

		@Override
		public void onErrorResponse(WacError wacError) {
			if (LogEx.enabled) {
				LogEx.printThrowable("BaseRemoteClient", "request failed", wacError);
			}
			// translateError turns Volley error types into errors with localized messages. A null
			// VolleyError becomes a null onError argument.
			subscriber.onError(ResultHelper.translateError(wacError.getVolleyError()));
			subscriber.onCompleted();
		}
	}

	/**
	 * This is an inner class so it can use the enclosing client's current serialization.
	 */
	public class InternalResponseParser<RESPONSE> implements ResponseParser {
		private Class<RESPONSE> responseType;

		public InternalResponseParser(Class<RESPONSE> responseType) {
			this.responseType = responseType;
		}

		@Override
		public Response<RESPONSE> parse(NetworkResponse networkResponse) {
			if (LogEx.enabled) {
				LogEx.print("BaseRemoteClient", "response body:" + new String(networkResponse.data));
			}

			// Only 200 counts as success. For example, a 201 or 204 becomes an error whose message
			// includes the status code, even if the body is valid.
			if (networkResponse.statusCode == 200) {
				try {
					return Response.success(serialization.deserialize(networkResponse.data, responseType), HttpHeaderParser.parseCacheHeaders(networkResponse));
				} catch (Throwable e) {
					return Response.error(new ParseError(e));
				}
			} else {
				return Response.error(new VolleyError("服务器返回未知状态码 " + networkResponse.statusCode + " ，无法解析！"));
			}
		}
	}

	public class RxResponseListener<T> implements Response.Listener<T> {
		private final Subscriber<? super T> subscriber;

		public RxResponseListener(Subscriber<? super T> subscriber) {
			this.subscriber = subscriber;
		}

		@Override
		public void onResponse(T response) {
			if (LogEx.enabled) {
				LogEx.print("BaseRemoteClient", "response obj:" + response);
			}

			// A request yields exactly one value, so completion follows it immediately.
			subscriber.onNext(response);
			subscriber.onCompleted();
		}
	}
}
