package com.lanrovan.lib.navigation;

import com.lanrovan.lib.link.UrlDistributor;

/**
 * Chat pages (chat://...) exist only when a chat module registered a processor for them.
 */
public class ChatHelper {
	private ChatHelper() {
	}

	public static boolean isSupported(String url) {
		return UrlDistributor.canHandle(url);
	}
}
