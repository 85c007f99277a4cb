package com.lanrovan.lib.link.quick;

import android.content.Context;

import com.lanrovan.lib.link.UrlDistributor;

/**
 * Sends an action URL (action://...) to its processor, whatever it answers.
 */
public class ActionLink {
	private ActionLink() {
	}

	/**
	 * False when no processor took the URL.
	 */
	public static boolean start(Context context, String url, Object data) {
		return UrlDistributor.distribute(context, url, data).handled;
	}

	public static boolean open(Context context, String url, Object data) {
		return start(context, url, data);
	}
}
