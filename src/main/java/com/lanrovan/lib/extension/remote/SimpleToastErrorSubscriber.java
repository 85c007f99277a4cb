/*
 * An Rx subscriber that ignores values and completion and, on error, logs the throwable and shows
 * a toast. The Toaster is built from the application context when the subscriber is constructed,
 * so that context must already be available.
 */
package com.lanrovan.lib.extension.remote;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.extension.R;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.util.LogEx;

import rx.Subscriber;

public class SimpleToastErrorSubscriber<T> extends Subscriber<T> {

	private Toaster toaster = new Toaster(AppContextStatic.getContext());
	private String errorMessage;

	public SimpleToastErrorSubscriber() {
	}

	public SimpleToastErrorSubscriber(String errorMsg) {

		errorMessage = errorMsg;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable throwable) {

		if (LogEx.enabled) {
			LogEx.printThrowable("SimpleToastErrorSubscriber", "onError", throwable);
		}

		String errorMsg;
		// A VolleyError shows its own message as it is. Any other throwable shows the message
		// given to the constructor, or the common error string when that message is null or empty.
		if (throwable instanceof VolleyError) {
			errorMsg = throwable.getMessage();
		} else {
			errorMsg = errorMessage;
			if (TextUtils.isEmpty(errorMsg)) {
				errorMsg = AppContextStatic.getContext().getString(
						R.string.common_error_msg);
			}
		}
		toaster.show(errorMsg);
	}

	@Override
	public void onNext(T t) {

	}
}
