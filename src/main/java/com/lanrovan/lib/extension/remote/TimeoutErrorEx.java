package com.lanrovan.lib.extension.remote;

import com.android.volley.TimeoutError;

/**
 * A timeout with the message to show.
 */
public class TimeoutErrorEx extends TimeoutError {
	private final String message;

	public TimeoutErrorEx(String message) {
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
