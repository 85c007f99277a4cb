package com.lanrovan.lib.extension.app;

import android.content.Context;

/**
 * The application context for code that has none at hand; the host sets it at start.
 */
public class AppContextStatic {
	private static Context context;

	private AppContextStatic() {
	}

	public static void setContext(Context context) {
		AppContextStatic.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
