package com.lanrovan.sdk.bindcommon.utils;

import com.lanrovan.lib.common.assist.Log;

import rx.Subscriber;

/**
 * A subscriber that needs nothing: callers override what they use and call super. An error is
 * only logged.
 */
public class BACSimpleSubscriber<T> extends Subscriber<T>
{
	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		if (Log.debug) {
			Log.e("BACSimpleSubscriber", "onError: " + e);
		}
	}

	@Override
	public void onNext(T t)
	{
	}
}
