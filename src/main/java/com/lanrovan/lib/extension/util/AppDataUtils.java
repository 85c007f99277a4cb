package com.lanrovan.lib.extension.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanrovan.lib.extension.app.AppContextStatic;

public class AppDataUtils {
	private AppDataUtils() {
	}

	/**
	 * The app's own version code, 0 when it can't be read.
	 */
	public static int getVersionCode() {
		Context context = AppContextStatic.getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
