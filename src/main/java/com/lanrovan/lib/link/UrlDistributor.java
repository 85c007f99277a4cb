package com.lanrovan.lib.link;

import android.content.Context;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands each URL to the processor registered for its scheme and action (the host, as in
 * lanrovan://login). A processor registered with a null action takes every URL of its schemes
 * that has no processor of its own. A later registration of the same action replaces the earlier.
 */
public class UrlDistributor {
	private static final Map<String, Processor> processors = new ConcurrentHashMap<>();

	private UrlDistributor() {
	}

	private static String key(String scheme, String action) {
		return scheme + "://" + (action == null ? "" : action);
	}

	public static void register(Processor processor, String action, String... schemes) {
		for (String scheme : schemes) {
			processors.put(key(scheme, action), processor);
		}
	}

	private static Processor find(String url) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if (scheme == null) {
			return null;
		}
		Processor processor = uri.getHost() == null ? null : processors.get(key(scheme, uri.getHost()));
		return processor != null ? processor : processors.get(key(scheme, null));
	}

	public static boolean canHandle(String url) {
		return find(url) != null;
	}

	public static boolean isSupported(String url) {
		return canHandle(url);
	}

	public static boolean isRegistered(String url) {
		return canHandle(url);
	}

	public static boolean canDistribute(String url) {
		return canHandle(url);
	}

	public static EventResult distribute(Context context, String url, Object data) {
		Processor processor = find(url);
		if (processor == null) {
			return new EventResult(false, null);
		}
		return new EventResult(true, processor.process(context, url, data));
	}
}
