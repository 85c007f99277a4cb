package com.lanrovan.android.messagecentersdk.remote;

import android.net.Uri;

import com.android.volley.Response;
import com.lanrovan.android.messagecentersdk.MessageCenterSDK;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Collections;
import java.util.Map;

/**
 * The message server, at the domain of the message center's config.
 */
public class McRemoteClient {

    /** A page of messages of the type (all types when null) from the cursor time on. */
    public void requestMsgList(long lastMsgTime, int size, String type, JsonResponseHandle<MsgListResult> handle) {
        Uri.Builder url = Uri.parse(url("/api/message/list")).buildUpon()
                .appendQueryParameter("lastMsgTime", String.valueOf(lastMsgTime))
                .appendQueryParameter("size", String.valueOf(size));
        if (type != null) {
            url.appendQueryParameter("type", type);
        }
        request(url.build().toString(), null, handle);
    }

    /** Deletes the message; nid 0 deletes all the user's system messages. */
    public void deleteMsg(long nid, JsonResponseHandle<Object> handle) {
        request(url("/api/message/delete"), Collections.singletonMap("nid", String.valueOf(nid)), handle);
    }

    public void requestBanners(JsonResponseHandle<DaoBannerResult> handle) {
        request(url("/api/message/banners"), null, handle);
    }

    private static String url(String path) {
        return MessageCenterSDK.getConfig().getDomain() + path;
    }

    private static <T> void request(String url, Map<String, String> params, final JsonResponseHandle<T> handle) {
        JsonObjectRequestBuilder<T> builder = new JsonObjectRequestBuilder<T>().setHttpPath(url).setParams(params);
        builder.setResultType(handle.getResultType() != null ? handle.getResultType() : handle.getResultClass());
        builder.setResponseListener(new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                handle.onResult(false, true, response, null);
            }
        }).setErrorListener(new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                handle.onResult(false, false, null, error.getErrMsg());
            }
        });
        VolleyTools.getDefaultRequestQueue().add(builder.build());
    }
}
