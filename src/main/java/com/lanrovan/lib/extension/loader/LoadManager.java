/*
 * Caches one loader instance per class and creates it reflectively through its no-argument
 * constructor the first time it is asked for. getLoader hands out an instance held only weakly, so
 * once nothing else references it the garbage collector may clear it, and a later call builds a
 * fresh one. pinLoader moves the instance (or a new one) into a strongly held map, so the same
 * object is returned from then on. Both lookups check the weak map first, then the pinned map.
 */
package com.lanrovan.lib.extension.loader;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LoadManager {
	private static LoadManager instance = new LoadManager();

	public static LoadManager getInstance() {
		return instance;
	}

	/**
	 * A cleared reference stays in this map until getLoader overwrites it or pinLoader removes it.
	 */
	private final HashMap<Class, WeakReference<ILoader>> weakLoaders;

	private LoadManager() {
		weakLoaders = new HashMap<>();
		loaders = new HashMap<>();
	}

	private final HashMap<Class, ILoader> loaders;

	public synchronized <T extends ILoader> T getLoader(Class<T> clazz) {
		if (clazz == null) {
			throw new NullPointerException("clazz can't be null!");
		}

		WeakReference<ILoader> reference;
		ILoader loader = null;
		synchronized (weakLoaders) {
			reference = weakLoaders.get(clazz);
		}

		if (reference != null) {
			loader = reference.get();
		}

		if (loader == null) {
			synchronized (loaders) {
				loader = loaders.get(clazz);
			}
		}

		// If instantiation throws InstantiationException or IllegalAccessException, the trace is
		// printed, nothing is cached and null is returned.
		if (loader == null) {
			try {
				loader = clazz.newInstance();
				synchronized (weakLoaders) {
					weakLoaders.put(clazz, new WeakReference<ILoader>(loader));
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return (T) loader;
	}

	public synchronized <T extends ILoader> T pinLoader(Class<T> clazz) {
		if (clazz == null) {
			throw new NullPointerException("clazz can't be null!");
		}

		WeakReference<ILoader> reference;
		ILoader loader = null;
		synchronized (weakLoaders) {
			// The weak entry is removed, so later getLoader calls find the instance in the pinned
			// map.
			reference = weakLoaders.remove(clazz);
		}

		if (reference != null) {
			loader = reference.get();
		}

		if (loader == null) {
			synchronized (loaders) {
				loader = loaders.get(clazz);
			}
		} else {
			synchronized (loaders) {
				loaders.put(clazz, loader);
			}
		}

		if (loader == null) {
			try {
				loader = clazz.newInstance();
				synchronized (loaders) {
					loaders.put(clazz, loader);
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return (T) loader;
	}
}
