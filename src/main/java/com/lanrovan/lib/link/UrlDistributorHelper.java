package com.lanrovan.lib.link;

import android.app.Activity;
import android.content.Context;

import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.result.IntentResultData;

/**
 * Distributes a URL and starts the screen its processor answers with.
 */
public class UrlDistributorHelper {
	private UrlDistributorHelper() {
	}

	/**
	 * -1 when no processor took the URL, 1 when a screen was started, 0 otherwise.
	 */
	public static int distribute(Context context, String url, Object data) {
		return JumpLink.jump(context, url, data);
	}

	/**
	 * As distribute, the screen started for a result with requestCode.
	 */
	public static int dispatch(Activity activity, String url, Object data, int requestCode) {
		EventResult result = UrlDistributor.distribute(activity, url, data);
		if (!result.handled) {
			return -1;
		}
		if (result.data instanceof IntentResultData && ((IntentResultData) result.data).intent != null) {
			activity.startActivityForResult(((IntentResultData) result.data).intent, requestCode);
			return 1;
		}
		return 0;
	}
}
