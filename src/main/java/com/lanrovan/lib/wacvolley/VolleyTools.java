package com.lanrovan.lib.wacvolley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

/**
 * The app's shared Volley queues: the default one for ordinary calls, and one for uploads and
 * downloads, so that large transfers do not hold up the small requests.
 */
public class VolleyTools {
	private static RequestQueue defaultQueue;
	private static RequestQueue heavyTrafficQueue;

	public static Context getContext() {
		return SDKManager.getInstance().getContext();
	}

	public static synchronized RequestQueue getDefaultRequestQueue() {
		if (defaultQueue == null) {
			defaultQueue = newRequestQueue();
		}
		return defaultQueue;
	}

	public static synchronized RequestQueue getHeavyTrafficQueue() {
		if (heavyTrafficQueue == null) {
			heavyTrafficQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 2);
			heavyTrafficQueue.start();
		}
		return heavyTrafficQueue;
	}

	/**
	 * A new started queue with its own cache and threads on each call.
	 */
	public static RequestQueue newRequestQueue() {
		RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(getContext().getCacheDir(), "volley")),
				new BasicNetwork(new HurlStack()));
		queue.start();
		return queue;
	}
}
