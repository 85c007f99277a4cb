package com.lanrovan.android.socialsecurity.homepage.data.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AccountResult;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * The home page's requests to its server (the host the app sets, see
 * {@link QualeDexSDKManager#setHostConfig}). Each answer is {"code": 0, "data": ...}; the data is
 * read into the given type. Unsubscribing cancels the request.
 */
public class RemoteClient {

    public <T> Observable<T> get(String path, Map<String, Object> query, Type type) {
        Uri.Builder url = Uri.parse(QualeDexSDKManager.getInstance().getHostConfig() + path).buildUpon();
        if (query != null) {
            for (Map.Entry<String, Object> entry : query.entrySet()) {
                if (entry.getValue() != null) {
                    url.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return request(url.build().toString(), null, type);
    }

    /**
     * Sends the object as a JSON body.
     */
    public <T> Observable<T> post(String path, Object body, Type type) {
        JSONObject json;
        try {
            json = new JSONObject(new Gson().toJson(body));
        } catch (Exception e) {
            return Observable.error(e);
        }
        return request(QualeDexSDKManager.getInstance().getHostConfig() + path, json, type);
    }

    private <T> Observable<T> request(final String url, final JSONObject body, final Type type) {
        return Observable.unsafeCreate(subscriber -> {
            Request<T> request = new JsonObjectRequestBuilder<T>()
                    .setHttpPath(url)
                    .setJsonObjectParams(body)
                    .setResultType(type)
                    .setResponseListener((Response.Listener<T>) result -> {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    })
                    .setErrorListener(new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError error) {
                            subscriber.onError(error);
                        }
                    })
                    .build();
            subscriber.add(Subscriptions.create(request::cancel));
            VolleyTools.getDefaultRequestQueue().add(request);
        });
    }

    /**
     * The user's accounts, handed to the listener (nothing on an error when errorListener is null).
     */
    public void fetchAccount(Response.Listener<AccountResult> listener, WacErrorListener errorListener) {
        this.<AccountResult>get("/dj/home/v1/accounts", null, AccountResult.class).subscribe(listener::onResponse, e -> {
            if (errorListener != null) {
                errorListener.onErrorResponse(e instanceof WacError ? (WacError) e : new WacError(null));
            }
        });
    }
}
