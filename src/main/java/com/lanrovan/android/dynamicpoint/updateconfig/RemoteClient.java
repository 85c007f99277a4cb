/*
 * Wraps a single config fetch in an RxJava Observable. Each subscription to fetchConfig builds a
 * DynamicPointRequest and adds it to the default Volley queue. Subscription runs on the io
 * scheduler and results are observed on the Android main thread. The URL is host plus
 * "analytics/api", with the config version from DynamicPointManager added as a query parameter
 * when it is non-empty. Success emits the entity and then completes; failure ends the stream with
 * onError.
 */
package com.lanrovan.android.dynamicpoint.updateconfig;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.android.dynamicpoint.DynamicPointManager;
import com.lanrovan.android.dynamicpoint.entity.PointConfigEntity;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemoteClient {
    /**
     * Host of the point config API.
     */
    public static String host = "https://config.example/";

    /**
     * Returns an empty map, which DynamicPointRequest turns into the body "{}".
     */
    private Map<String, String> createParams() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    public Observable<PointConfigEntity> fetchConfig() {
        // Observable.create runs requestConfig once per subscriber, so every subscription sends
        // its own request.
        return Observable.<PointConfigEntity>create(subscriber -> {
            requestConfig(subscriber);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void requestConfig(final Subscriber subscriber) {
        String version = DynamicPointManager.getInstance().getConfigVersion();
        String versionParams = "";
        // With version "3" the URL becomes host + "analytics/api?version=3"; a null or empty
        // version leaves out the query string.
        if (!TextUtils.isEmpty(version)) {
            versionParams = "?version=" + version;
        }
        StringBuilder urlBuilder = new StringBuilder(host);
        urlBuilder.append("analytics/api");
        urlBuilder.append(versionParams);

        DynamicPointRequest request = new DynamicPointRequest(
                Request.Method.GET,
                urlBuilder.toString(),
                createParams(),
                new RxResponseListener<PointConfigEntity>(subscriber),
                new RxErrorListener<PointConfigEntity>(subscriber));
        // Volley runs the request on its own threads; the listeners below bridge its callbacks
        // into the subscriber.
        VolleyTools.getDefaultRequestQueue().add(request);
    }

    private static class RxResponseListener<T> implements Response.Listener<T> {

        private final Subscriber<? super T> subscriber;

        RxResponseListener(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onResponse(T response) {
            // Emits the single Volley response and then completes, so subscribers see exactly one
            // value.
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
    }

    private static class RxErrorListener<T> extends WacErrorListener {

        private final Subscriber<? super T> subscriber;

        RxErrorListener(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onErrorResponse(WacError error) {
            // Ends the stream with the error and no value.
            subscriber.onError(error);
        }
    }
}
