package com.android.wacai.webview.middleware.internal;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.helper.WacCookieManager;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.android.wacai.webview.utils.WvTimeStamp;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * token 检测
 */
public class TokenCheckMiddleWare implements IOnWebViewActive, IOnWebViewDestroy {
    /**
     * 一天的毫秒数
     */
    private static final int DAY_MILLS = 24 * 3600 * 1000;
    /**
     * True from the start of a check until its chain delivers a result or the web view is
     * destroyed.
     */
    private AtomicBoolean mIsChecking = new AtomicBoolean(false);
    /**
     * Holds the running check so that destroy can cancel it; it is replaced on each new check.
     */
    private Subscription mSubscription;

    @Override
    public void onActive(WacWebViewContext ctx, Stop stop, Next next) {
        doCheck(ctx, next);
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext ctx, Stop stop) {
        // Unsubscribing drops the pending result, so next.next() is not called for a check that is
        // cancelled this way.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mIsChecking.set(false);
    }

    private void doCheck(WacWebViewContext ctx, Next next) {
        // The chain is passed through at once while an earlier check is still running or when the
        // host reports no logged-in user.
        if (mIsChecking.get() || !SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            next.next();
            return;
        }

        mIsChecking.set(true);

        // Any error from either step, such as a failed neutron call, becomes true, so every check
        // that is not cancelled ends by clearing the flag and calling next.next().
        mSubscription = isTokenOutOfDate(ctx)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        if (aBoolean) {
                            return doRefreshToken(ctx);
                        } else {
                            return Observable.just(true);
                        }
                    }
                }).onErrorReturn(e -> true)
                .subscribe(aBoolean -> {
                    mIsChecking.set(false);
                    next.next();
                });
    }

    private Observable<Boolean> isTokenOutOfDate(WacWebViewContext ctx) {

        // If the ping of the route fails, the token is treated as not out of date, so no refresh
        // is tried.
        if (!WebViewHelper.ping("nt://sdk-user/getuserinfo")) {
            Log.d("TokenCheckMiddleWare", "failed to getUserInfo from neutron.");
            return Observable.just(false);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                WebViewHelper.start(ctx, "nt://sdk-user/getuserinfo", new INeutronCallBack() {
                    @Override
                    public void onDone(String o) {

                        long tokenExpiredTime;
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(o);
                        } catch (JSONException e1) {
                            // A response that cannot be parsed counts as not out of date.
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                            return;
                        }

                        // If "tokenExpire" is missing, optLong returns 0, so the test below is
                        // true and a refresh follows.
                        tokenExpiredTime = jsonObject.optLong("tokenExpire");

                        long currentTime = System.currentTimeMillis();

                        // The token counts as out of date within one day of expiry. For example,
                        // with tokenExpire = 1,000,000,000 the threshold is 913,600,000, so a
                        // current time of 950,000,000 gives true.
                        if (currentTime > tokenExpiredTime - DAY_MILLS) {

                            // True is emitted only once the timestamp call delivers a value, and
                            // that value is not used.
                            WvTimeStamp.getInstance()
                                    .asyncGetTimeStamp().subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    subscriber.onNext(true);
                                    subscriber.onCompleted();
                                }
                            });

                        } else {
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                        }

                    }

                    @Override
                    public void onError(NeutronError neutronError) {
                        subscriber.onError(neutronError);
                    }
                });

            }
        });

    }

    /**
     * Asks neutron to refresh the token on the io scheduler and emits true on success; an error
     * reaches the onErrorReturn in doCheck.
     */
    private Observable<Boolean> doRefreshToken(WacWebViewContext ctx) {

        if (!WebViewHelper.ping("nt://sdk-user/refreshtoken")) {
            // If the refresh route cannot be pinged, the result is false, which still ends the
            // check normally.
            Log.d("TokenCheckMiddleWare", "failed to doRefreshToken");
            return Observable.just(false);
        }

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                WebViewHelper.start(ctx, "nt://sdk-user/refreshtoken", new INeutronCallBack() {
                    @Override
                    public void onDone(String o) {
                        // Cookies are refilled before true is emitted, so the page continues with
                        // the new token.
                        WacCookieManager.get().fillCookie();
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(NeutronError neutronError) {
                        subscriber.onError(neutronError);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());

    }

}
