package com.lanrovan.lib.navigation;

import android.content.Context;

import com.lanrovan.lib.link.quick.JumpLink;

/**
 * Opens a page by its URL through the link processors.
 */
public class Navigator {
	private Navigator() {
	}

	/**
	 * -1 when no processor takes the URL, 1 when a screen was started, 0 otherwise.
	 */
	public static int navigate(Context context, String url, Object data) {
		return JumpLink.jump(context, url, data);
	}

	public static int openUrl(Context context, String url, Object data) {
		return navigate(context, url, data);
	}
}
