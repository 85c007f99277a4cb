/*
 * Wraps a single Volley request in an RxJava Observable, either a POST with a JSONObject body or a
 * GET with a HashMap of parameters. The request is built inside OnSubscribe, so each subscription
 * sends its own request and nothing is sent before subscribe. SmlResponseListener and
 * SmlErrorListener hold the subscriber and pass the parsed result or the error to it. Threading is
 * left to the caller, as SmlRemoteClient.getBankList does with its schedulers.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import com.android.volley.Request;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkmanuallogin.remote.listener.SmlErrorListener;
import com.lanrovan.android.sdkmanuallogin.remote.listener.SmlResponseListener;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.HashMap;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class SmlRxRemoteUtils {

    /**
     * POST 请求
     */
    public static <T extends CCMObjectConvertable<T>> Observable<T> postRequest(final String url, final JSONObject params, final Class<T> clazz) {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                executeRequest(subscriber);
            }

            public void executeRequest(Subscriber<? super T> subscriber) {
                // clazz tells CCMObjectRequest which type to parse the response into, and both
                // listeners are tied to the subscriber of this one subscription.
                CCMObjectRequest objectRequest = new CCMObjectRequest<>(Request.Method.POST, url, params, clazz
                        , new SmlResponseListener<T>(subscriber)
                        , new SmlErrorListener<T>(subscriber));
                VolleyTools.getDefaultRequestQueue().add(objectRequest);
            }
        });
    }

    public static <T extends CCMObjectConvertable<T>> Observable<T> request(final String url, final HashMap params, final Class<T> clazz) {

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                executeRequest(subscriber);
            }

            public void executeRequest(Subscriber<? super T> subscriber) {
                CCMObjectRequest objectRequest = new CCMObjectRequest<>(Request.Method.GET, url, params, clazz
                        , new SmlResponseListener<T>(subscriber)
                        , new SmlErrorListener<T>(subscriber));
                VolleyTools.getDefaultRequestQueue().add(objectRequest);
            }
        });
    }

}
