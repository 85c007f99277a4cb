package com.lanrovan.lib.extension.rx.subjects;

import rx.Subscription;

public class SubscriberHelper {
	private SubscriberHelper() {
	}

	/**
	 * Null and finished subscriptions are left as they are.
	 */
	public static void unsubscribe(Subscription subscription) {
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
}
