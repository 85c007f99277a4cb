// Stand-in for the share/login SDK's ShareController (com.soltabex.share). The platforms' own
// SDKs are not here: a WeChat login waits for WeChat's answer to reach the app's WXEntryActivity
// (see activity.WXBaseActivity); the other platforms have no app to answer, so their login ends
// without a result, and sharing reports that no platform is available.
package com.soltabex.share;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class ShareController {

    private static final Map<AuthType, IAuthInfo> AUTH_INFOS = new HashMap<>();
    private static Subscriber<? super AuthResult> sPendingWeixin;

    /**
     * Keeps the app's key of each platform; the second argument (a share UI option) is unused here.
     */
    public static void init(Context context, Object option, Map<AuthType, IAuthInfo> authInfos) {
        AUTH_INFOS.clear();
        if (authInfos != null) {
            AUTH_INFOS.putAll(authInfos);
        }
    }

    /**
     * Logs in on the platform of authInfo: emits the platform's AuthResult, or completes with none
     * when the user cancels or the platform can't be reached.
     */
    public static Observable<AuthResult> getAuthObservable(Activity activity, final IAuthInfo authInfo) {
        return Observable.create(new Observable.OnSubscribe<AuthResult>() {
            @Override
            public void call(Subscriber<? super AuthResult> subscriber) {
                if (authInfo != null && authInfo.getType() == AuthType.TYPE_WEIXIN) {
                    synchronized (ShareController.class) {
                        sPendingWeixin = subscriber;
                    }
                } else {
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Hands WeChat's answer to the login that waits for it; a null result is a cancel.
     */
    public static void onWeixinAnswer(AuthResult result) {
        Subscriber<? super AuthResult> subscriber;
        synchronized (ShareController.class) {
            subscriber = sPendingWeixin;
            sPendingWeixin = null;
        }
        if (subscriber == null || subscriber.isUnsubscribed()) {
            return;
        }
        if (result != null) {
            subscriber.onNext(result);
        }
        subscriber.onCompleted();
    }

    public static void doShare(Activity activity, ShareData shareData, List<IAuthInfo> authInfos, ShareListener listener) {
        if (listener != null) {
            listener.onError("没有可用的分享平台");
        }
    }
}
