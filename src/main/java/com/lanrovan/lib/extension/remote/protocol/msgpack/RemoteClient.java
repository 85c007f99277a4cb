/*
 * A fixed MsgPack POST client that turns one request object into an Observable of a single typed
 * response. Logging and the null check happen when request is called; building and queuing happen
 * on subscription, on the main thread, and results are observed there. Unlike BaseRemoteClient, it
 * sets no retry policy, uses a fixed content type, and lets three error codes bypass error
 * translation so a host info updater can be notified.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.android.volley.Response;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RemoteClient {
	/**
	 * The request must not be null. Each subscription serializes the object again and sends a new
	 * request.
	 */
	protected <T> Observable<T> request(final Object request,
	                                    final String url, final Class<T> responseType) {
		Safety.checkArgument(request != null, "Request to path:" + url + " the result data can't be null!");

		if (Log.debug) {
			Log.print("RemoteClient", "request url:" + url);
			Log.print("RemoteClient", "request headers:" + getHeaders());
		}

		return Observable.create(
				new Observable.OnSubscribe<T>() {
					@Override
					public void call(Subscriber<? super T> subscriber) {
						ByteArrayRequestBuilder<T> requestBuilder;
						// Only RuntimeException is caught. buildRequest wraps every serialization
						// Throwable in one, so those reach onError and nothing is queued.
						try {
							requestBuilder = buildRequest(responseType, request, url, new RxResponseListener<T>(subscriber), new RxErrorListener(subscriber));
						} catch (RuntimeException e) {
							subscriber.onError(e);
							return;
						}
						VolleyTools.getDefaultRequestQueue().add(requestBuilder.build());
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Builds a POST with a MsgPack body and a MsgPackResponseParser for responseType. No retry
	 * policy or timeout is set here.
	 */
	private <T> ByteArrayRequestBuilder<T> buildRequest(Class<T> responseType, Object request, String url, Response.Listener<T> listener, WacErrorListener errorListener) {
		ByteArrayRequestBuilder<T> builder = new ByteArrayRequestBuilder<T>();
		byte[] bodyArray = null;
		try {
			if (Log.debug) {
				Log.print("RemoteClient", "request content:" + request);
			}

			// A write failure here is passed on to the subscriber.
			bodyArray = MsgPackStorageUtils.getMessagePack().write(request);
		} catch (Throwable throwable) {
			// no request is sent when serialization fails
			throw new RuntimeException("Request to path:" + url + " could not be serialized", throwable);
		}

		builder.setBody(bodyArray)
				.setBodyContentType("application/x-msgpack")
				.setUrl(url)
				.setMethod(com.android.volley.Request.Method.POST)
				.setErrorListener(errorListener)
				.setResponseListener(listener)
				.setParser(new MsgPackResponseParser<T>(responseType))
				.setHeaders(getHeaders());
		return builder;
	}

	protected Map<String, String> getHeaders() {
		return null;
	}

	/**
	 * These listeners are static, so they hold no reference to a client instance.
	 */
	public static class RxErrorListener extends WacErrorListener {
		private final Subscriber subscriber;

		public RxErrorListener(Subscriber subscriber) {
			this.subscriber = subscriber;
		}

		@Override
		public void onErrorResponse(WacError wacError) {
			if (Log.debug) {
				Log.printThrowable("RemoteClient", "request failed", wacError);
			}

			// For these codes the host updater is told, if one is registered, and the subscriber
			// receives the raw VolleyError without translation. Every other code goes through
			// translateError.
			if (wacError.getErrCode() == 409 || wacError.getErrCode() == 5004 || wacError.getErrCode() == 5005) {//token过期
				HostInfoUpdater hostInfoUpdater = SDKManager.getInstance().getHostInfoUpdater();
				if (hostInfoUpdater != null) {
					hostInfoUpdater.update(wacError.getErrCode(), "token失效, 请重新再试");
				}

				subscriber.onError(wacError.getVolleyError());
			} else {
				subscriber.onError(ResultHelper.translateError(wacError.getVolleyError()));
			}

			subscriber.onCompleted();
		}
	}

	/**
	 * Emits the single parsed response and then completes.
	 */
	public static class RxResponseListener<T> implements Response.Listener<T> {
		private final Subscriber<? super T> subscriber;

		public RxResponseListener(Subscriber<? super T> subscriber) {
			this.subscriber = subscriber;
		}

		@Override
		public void onResponse(T response) {
			if (Log.debug) {
				Log.print("RemoteClient", "response:" + response);
			}

			subscriber.onNext(response);
			subscriber.onCompleted();
		}
	}
}
