/*
 * Fetches a user id over the network, keeps it in shared storage under "wjfUserId", tells the
 * React Native side through an "UpdateWjfUserId" event, and hands the id to an optional callback.
 * fetchWjfUserId builds the request with FastRequestBuilder and queues it on the default Volley
 * queue, so the result arrives later on the listeners. The two nested listener classes repeat the
 * same success and failure handling for a band-response type. On an unsuccessful response or a
 * request error the callback gets null, and neither storage nor the event is touched.
 */
package com.lanrovan.dijin.base.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.response.MobileBandResponse;
import com.lanrovan.dijin.base.network.response.WjfUserResponse;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class WjfUtils {
    /**
     * Returns as soon as the request is queued. The callback may be null, and every branch below
     * checks it before invoking.
     */
    public static void fetchWjfUserId(Callback callback) {
        Log.v("WjfUtils", "---- requestWjfUserId  ");
        // The application context is captured by the listener for the storage write that runs when
        // the response arrives.
        Context context = BaseSDKManager.getInstance().getApplication();

        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance().requestWjfUserId(
                context,
                new Response.Listener<WjfUserResponse>() {
                    @Override
                    public void onResponse(WjfUserResponse mobileBandResponse) {
                        handleWjfUserResponse(mobileBandResponse);
                    }

                    public void handleWjfUserResponse(WjfUserResponse mobileBandResponse) {
                        // On success the order is store, emit, then callback, so the stored value
                        // is already in place when the event and the callback fire.
                        if (mobileBandResponse.isSuccess()) {
                            String wjfUserId = mobileBandResponse.getData().getWjfUserId();
                            //存入sp
                            SPUtil.putValue(context, "wjfUserId", wjfUserId);
                            WjfUtils.notifyWjfUserIdUpdated();
                            if (callback != null) {
                                callback.invoke(wjfUserId);
                            }
                        } else if (callback != null) {
                            // The cast to Object passes null as one argument to the varargs
                            // invoke, rather than passing a null argument array.
                            callback.invoke((Object) null);
                        }
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        // A request error gives the same null result as an unsuccessful response,
                        // so the caller cannot tell the two apart.
                        if (callback != null) {
                            callback.invoke((Object) null);
                        }
                    }
                }).build());
    }

    /**
     * The payload is an empty map, so the event does not carry the id itself.
     */
    public static void notifyWjfUserIdUpdated() {
        RNEvent rnEvent = new RNEvent("UpdateWjfUserId", Arguments.createMap());
        rnEvent.emitEvent();
    }

    /**
     * Handles the band response in the same way as handleWjfUserResponse and also logs the id.
     * context and callback are plain fields with no constructor, so they must be assigned before
     * the response arrives, because the storage write needs context.
     */
    static final class MobileBandListener implements Response.Listener<MobileBandResponse> {
        Context context;
        Callback callback;

        @Override
        public void onResponse(MobileBandResponse mobileBandResponse) {
            handleMobileBandResponse(mobileBandResponse);
        }

        public void handleMobileBandResponse(MobileBandResponse mobileBandResponse) {
            if (mobileBandResponse.isSuccess()) {
                String wjfUserId = mobileBandResponse.getData().getWjfUserId();
                //存入sp
                SPUtil.putValue(context, "wjfUserId", wjfUserId);
                WjfUtils.notifyWjfUserIdUpdated();
                Log.v("WjfUtils", "mobileBand WJF_USER_ID : " + wjfUserId);
                if (callback != null) {
                    callback.invoke(wjfUserId);
                }
            } else {
                if (callback != null) {
                    callback.invoke((Object) null);
                }
            }
        }
    }

    /**
     * Error side of the band request. It only reports null to the callback, when a callback is
     * set.
     */
    static final class MobileBandErrorListener extends WacErrorListener {
        Callback callback;

        @Override
        public void onErrorResponse(WacError wacError) {
            if (callback != null) {
                callback.invoke((Object) null);
            }
        }
    }
}
