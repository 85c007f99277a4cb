package com.lanrovan.lib.extension.loader;

import rx.Observable;
import rx.functions.Action0;

/**
 * Runs one load at a time: every subscriber that comes while a load runs shares it and gets all
 * it emitted; a load() after it ended starts a new one.
 */
public abstract class BaseMultiCastLoader<T> implements ILoader {
	private Observable<T> running;

	protected abstract Observable<T> createObservable();

	public synchronized Observable<T> load() {
		if (running == null) {
			running = createObservable()
					.doAfterTerminate(new Action0() {
						@Override
						public void call() {
							finished();
						}
					})
					.replay()
					.refCount();
		}
		return running;
	}

	private synchronized void finished() {
		running = null;
	}
}
