/*
 * Maps server results and Volley failures into Rx signals and user-facing errors whose text comes
 * from the extension's string resources. fromResponse and fromResponseWithCache turn a status plus
 * payload into an Observable that emits once or fails. translateError is used by both remote
 * clients' error listeners to replace Volley error types with errors that carry localized
 * messages.
 */
package com.lanrovan.lib.extension.remote.protocol.msgpack;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.R;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.TimeoutErrorEx;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;

import rx.Observable;
import rx.Subscriber;

public class ResultHelper {
	private ResultHelper() {
	}

	/**
	 * A null status or null result fails. Code 200 emits the result and completes. Any other code
	 * fails with responseInfo, or with the generic code-error string when responseInfo is empty;
	 * for example, 500 with empty info gets the generic string.
	 */
	public static <T> Observable<T> fromResponse(final ResponseStatus responseStatus, final T result) {
		return Observable.create(new Observable.OnSubscribe<T>() {

			@Override
			public void call(Subscriber<? super T> subscriber) {
				// Error paths call onError only, never onCompleted.
				if (responseStatus == null || result == null) {
					subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
				} else if (responseStatus.responseCode == 200) {
					subscriber.onNext(result);
					subscriber.onCompleted();
				} else if (!TextUtils.isEmpty(responseStatus.responseInfo)) {
					subscriber.onError(new VolleyError(responseStatus.responseInfo));
				} else {
					subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_code_error)));
				}
			}
		});
	}

	/**
	 * This is fromResponse plus a 304 case that emits res304 instead of result. A null result is
	 * checked first and fails even for a 304, while res304 is emitted as given.
	 */
	public static <T> Observable<T> fromResponseWithCache(final ResponseStatus responseStatus, final T res304, final T result) {
		return Observable.create(new Observable.OnSubscribe<T>() {

			@Override
			public void call(Subscriber<? super T> subscriber) {
				if (responseStatus == null || result == null) {
					subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
				} else {
					if (responseStatus.responseCode == 200) {
						subscriber.onNext(result);
						subscriber.onCompleted();
					} else if (responseStatus.responseCode == 304) {
						subscriber.onNext(res304);
						subscriber.onCompleted();
					} else if (!TextUtils.isEmpty(responseStatus.responseInfo)) {
						subscriber.onError(new VolleyError(responseStatus.responseInfo));
					} else {
						subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_code_error)));
					}
				}
			}
		});
	}

	/**
	 * Order matters. In Volley, NoConnectionError extends NetworkError, so it must be tested
	 * before the NetworkError branch or its authentication check would never run. A null input
	 * returns null.
	 */
	public static VolleyError translateError(VolleyError volleyError) {
		if (volleyError == null) {
			return null;
		}

		if (volleyError instanceof TimeoutError) {

			return new TimeoutErrorEx(AppContextStatic.getContext().getString(R.string.server_connect_timeout));
		}

		if (volleyError instanceof AuthFailureError) {
			return new AuthFailureError(AppContextStatic.getContext().getString(R.string.server_auth_failed));
		}

		if (volleyError instanceof ServerError) {
			ServerError error = (ServerError) volleyError;
			// During maintenance, the server-provided maintenance content becomes the message
			// instead of the generic server-error string.
			if (MaintenanceUtils.isMaintenance(error)) {
				return new VolleyError(MaintenanceUtils.getMaintenanceContent(error));
			} else {
				return new VolleyError(AppContextStatic.getContext().getString(R.string.server_error_response));
			}
		}

		if (volleyError instanceof NoConnectionError) {
			// A connection error whose message contains "No authentication" is reported as an
			// authentication failure, not a connection failure.
			if (volleyError.getMessage() != null && volleyError.getMessage().contains("No authentication")) {
				return new AuthFailureError(AppContextStatic.getContext().getString(R.string.server_auth_failed));
			} else {
				return new VolleyError(AppContextStatic.getContext().getString(R.string.server_connect_failed));
			}
		}

		if (volleyError instanceof NetworkError) {

			return new VolleyError(AppContextStatic.getContext().getString(R.string.server_connect_failed));
		}

		if (volleyError instanceof ParseError) {

			return new VolleyError(AppContextStatic.getContext().getString(R.string.server_parse_response_failed));
		}

		// Any other type, such as a plain VolleyError built with a specific message, is returned
		// unchanged so its message is kept.
		return volleyError;
	}
}
