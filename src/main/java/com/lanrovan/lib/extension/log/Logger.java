package com.lanrovan.lib.extension.log;

import android.util.Log;

public class Logger {
	private Logger() {
	}

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}
}
