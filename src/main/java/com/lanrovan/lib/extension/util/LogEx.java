package com.lanrovan.lib.extension.util;

import android.util.Log;

/**
 * Debug log of the extension library; prints only while enabled.
 */
public class LogEx {
	public static boolean enabled = false;

	private LogEx() {
	}

	public static void print(String tag, String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}

	public static void printThrowable(String tag, String message, Throwable throwable) {
		if (enabled) {
			Log.d(tag, message, throwable);
		}
	}
}
