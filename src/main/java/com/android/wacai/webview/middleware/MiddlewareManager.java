/*
 * Process-wide registry of middleware, grouped by `Domain` plus a separate front list, which
 * builds the ordered chain for a URL and runs it. `getMiddleware` orders the chain as front list,
 * then app-domain entries, then entries of every registered non-app domain that `like`s the URL's
 * domain, in domain registration order. `applyObservable`/`apply` run the chain asynchronously:
 * each middleware must call `next` or `stop`, and the subscriber sees `onNext(null)` then
 * `onCompleted` when the chain ends. `applySync` runs it in a loop. `reset` empties all three
 * collections.
 */
package com.android.wacai.webview.middleware;

import android.os.Looper;
import android.support.annotation.NonNull;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.option.Domain;
import com.android.wacai.webview.option.webview.middleware.IDomainMiddleWare;
import com.lanrovan.lib.common.assist.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.functions.Func4;

public class MiddlewareManager {
	/**
	 * `volatile` makes the double-checked locking in `get` publish a fully constructed instance.
	 */
	private static volatile MiddlewareManager instance;

	/**
	 * Each domain's list keeps registration order. Registering the same middleware twice adds it
	 * twice.
	 */
	private Map<Domain, List<IMiddleWare>> middlewareMap = new ConcurrentHashMap<>();
	/**
	 * Entries are inserted at index 0, so the most recently pushed one runs first.
	 */
	private List<IMiddleWare> firstList = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Order here decides the order in which matching domains' middleware is appended in
	 * `getMiddleware`.
	 */
	private List<Domain> domainList = Collections.synchronizedList(new ArrayList<>());

	public static MiddlewareManager get() {

		if (instance == null) {
			synchronized (MiddlewareManager.class) {
				if (instance == null) {
					instance = new MiddlewareManager();
				}
			}
		}
		return instance;
	}

	private MiddlewareManager() {
	}

	public void pushAll(List<IMiddleWare> middleWares) {
		for (IMiddleWare middleWare : middleWares) {
			registerMiddleWare(middleWare);
		}
	}

	/**
	 * 不推荐使用, 建议实现 IDomainMiddleWare 接口
	 *
	 * @param middleWare 中间件
	 */
	@Deprecated
	public void push(IMiddleWare middleWare) {
		registerMiddleWare(middleWare);
	}

	public void registerMiddleWare(IMiddleWare middleWare) {
		if(middleWare == null){
			return;
		}

		// A domain middleware is filed under each domain it declares, and a null array registers
		// nothing. Any other middleware goes under the app domain, which every URL's chain
		// includes.
		if (middleWare instanceof IDomainMiddleWare) {
			Domain[] domains = ((IDomainMiddleWare)middleWare).getDomain();
			if(domains ==null){
				return;
			}
			for (Domain domain : domains) {
				registerMiddleWare(middleWare, domain);
			}
		} else {
			registerMiddleWare(middleWare, Domain.getAppDomain());
		}
	}

	/**
	 * Null domains are dropped, which also covers null elements of a declared domain array.
	 */
	public void registerMiddleWare(IMiddleWare middleware, Domain domain) {
        if(domain ==null){
            return;
        }
		if (!domainList.contains(domain)) {
			domainList.add(domain);
		}

		if (middlewareMap.containsKey(domain)) {
			List<IMiddleWare> middleWares = middlewareMap.get(domain);
			middleWares.add(middleware);
		} else {
			List<IMiddleWare> middleWares = new ArrayList<>();
			middleWares.add(middleware);
			middlewareMap.put(domain, middleWares);
		}
	}

	/**
	 * 不推荐使用
	 *
	 * @param middleWare 中间件
	 */
	@Deprecated
	public void pushFirst(IMiddleWare middleWare) {
		if (middleWare == null) {
			return;
		}

		// `pushFirst(A)` then `pushFirst(B)` gives `[B, A]`.
		firstList.add(0, middleWare);
	}

	public <R> Observable applyObservable(String url, WacWebViewContext context,
	                                      final Func4<IMiddleWare, WacWebViewContext, Stop, Next, R> middlewareCallback) {
		Observable.OnSubscribe subscribe =
				subscriber -> apply(getMiddleware(url), 0, (Subscriber) subscriber, context, middlewareCallback);
		// The subscriber's `onNext`/`onCompleted` are delivered on the main thread.
		return Observable.create(subscribe).observeOn(AndroidSchedulers.mainThread());
	}

	public <R> void apply(String url, WacWebViewContext context,
	                      final Func4<IMiddleWare, WacWebViewContext, Stop, Next, R> middlewareCallback) {
		// Fire-and-forget: errors from middleware are only logged.
		applyObservable(url, context, middlewareCallback).subscribe(new SimpleSubscriber() {
			@Override public void onError(Throwable e) {
				super.onError(e);
				Log.e("MiddlewareManager", "middleware error", e);
			}
		});
	}

	/**
	 * Runs middleware `i`, handing it a `next` that recurses with `i + 1`. An index past the end,
	 * or a null entry, ends the whole chain rather than skipping that entry.
	 */
	private <R> void apply(List<IMiddleWare> middleWares, int i, Subscriber subscriber,
	                       WacWebViewContext ctx,
	                       Func4<IMiddleWare, WacWebViewContext, Stop, Next, R> middlewareCallback) {
		if (checkIndexOutOfBounds(middleWares, i)) {
			gameOver(subscriber);
			return;
		}

		// The flag makes a second `next()` on the same step throw instead of running the rest of
		// the chain twice.
		Next next = new Next() {
			private boolean called;

			@Override
			public synchronized void next() {
				if (called) {
					throw new IllegalStateException("you call next() more than once");
				}
				called = true;
				// 第一个、每隔30个或不在主线程时，切到主线程异步执行下一个中间件，否则直接调用
				if (i == 0 || i % 30 == 0 || Looper.getMainLooper().getThread() != Thread.currentThread()) {
					Observable.empty().observeOn(AndroidSchedulers.mainThread())
							.subscribe(new SimpleSubscriber() {
								@Override public void onCompleted() {
									apply(middleWares, i + 1, subscriber, ctx, middlewareCallback);
								}
							});
				} else {
					apply(middleWares, i + 1, subscriber, ctx, middlewareCallback);
				}
			}
		};
		// `stop` ends the chain exactly as running out of middleware does.
		Stop stop = () -> {
			gameOver(subscriber);
		};
		// The callback's return value is discarded. If the middleware calls neither `next` nor
		// `stop`, the subscriber never completes.
		middlewareCallback.call(middleWares.get(i), ctx, stop, next);
	}

	/**
	 * Returns the result of the last middleware called, or null for an empty chain. A `stop`
	 * inside a middleware ends the loop after that middleware.
	 */
	public <R> R applySync(String url, WacWebViewContext context,
	                           final Func2<IMiddleWare, Stop, R> middlewareCallback){
		R result = null;
		for (IMiddleWare middleware : getMiddleware(url)) {
			// A fresh wrapper per middleware keeps an earlier `stop` from affecting later checks.
			StopWrapper stopWrapper = new StopWrapper();
			result = middlewareCallback.call(middleware, stopWrapper.stop);
			if (stopWrapper.needStop) {
				if(Log.debug) {
					Log.info("MiddlewareManager", "middleware " + middleware + " call stop.stop()");
				}
				break;
			}
		}
		return result;
	}

	class StopWrapper{
		public boolean needStop = false;

		public Stop stop = () -> {
			needStop = true;
		};

		private StopWrapper() {
		}
	}

	private void gameOver(Subscriber subscriber) {
		// A single null item precedes completion, so subscribers get one `onNext` per run.
		subscriber.onNext(null);
		subscriber.onCompleted();
	}

	private boolean checkIndexOutOfBounds(List list, int i) {
		return i < 0 || i >= list.size() || list.get(i) == null;
	}

	public void reset(){
		// After this only middleware registered again is applied.
		middlewareMap.clear();
		domainList.clear();
		firstList.clear();
	}

	public List<IMiddleWare> getMiddleware(String url) {
		Domain currentDomain = covertDomain(url);
		List<IMiddleWare> middleWares;
		if (firstList != null) {
			middleWares = new ArrayList<>(firstList);
		}
		else {
			middleWares = new ArrayList<>();
		}

		if (middlewareMap == null) {
			return middleWares;
		}

		// App-domain middleware is part of every URL's chain.
		List<IMiddleWare> defaultMiddlewareList = middlewareMap.get(Domain.getAppDomain());
		if (defaultMiddlewareList != null) {
			middleWares.addAll(defaultMiddlewareList);
		}
		// A URL in the app domain gets only the front list and the app-domain entries.
		if(currentDomain.isAppDomain()){
			return middleWares;
		}

		for (Domain domain : domainList) {
			if(domain.isAppDomain()){
				continue;
			}

			// Several registered domains may match, and each match appends its whole list.
			if (domain.like(currentDomain)) {
				List<IMiddleWare> list = middlewareMap.get(domain);
				middleWares.addAll(list);
			}
		}
		return middleWares;
	}

	@NonNull
	private Domain covertDomain(String url) {
		Domain currentDomain = Domain.create(url);
		// When `Domain.create` returns null, the URL is treated as the app domain, so its chain is
		// just the front list plus the app-domain entries.
		if(currentDomain == null){
			return Domain.getAppDomain();
		}
		return currentDomain;
	}
}
