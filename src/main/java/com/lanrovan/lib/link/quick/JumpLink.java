package com.lanrovan.lib.link.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.lib.link.EventResult;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.IntentResultData;

/**
 * Opens a URL: the screen its processor answers with is started.
 */
public class JumpLink {
	private JumpLink() {
	}

	/**
	 * -1 when no processor took the URL, 1 when a screen was started, 0 when the processor did its
	 * work without one.
	 */
	public static int jump(Context context, String url, Object data) {
		EventResult result = UrlDistributor.distribute(context, url, data);
		if (!result.handled) {
			return -1;
		}
		if (result.data instanceof IntentResultData && ((IntentResultData) result.data).intent != null) {
			Intent intent = ((IntentResultData) result.data).intent;
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return 1;
		}
		return 0;
	}

	public static int open(Context context, String url, Object data) {
		return jump(context, url, data);
	}
}
