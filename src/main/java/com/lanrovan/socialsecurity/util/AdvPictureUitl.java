/*
 * Fetches the splash advertisement config from the Tesla host and caches it as JSON in storage
 * under "picture_config". It also downloads advertisement images through a Volley ImageRequest for
 * callers such as the splash dialog. A lazily created singleton keeps the Context it was first
 * given. loadAdvPicture only refreshes the cache, so readers of that key see a change only when
 * they next read it.
 */
package com.lanrovan.socialsecurity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.socialsecurity.mode.module.AdvPicture;
import com.lanrovan.socialsecurity.remote.RemoteClient;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;

public class AdvPictureUitl {

    public static final String logTag = AdvPictureUitl.class.getName();
    private static AdvPictureUitl instance;
    private Context context;

    /**
     * 获得AdvPictureUitl实例
     */
    public static AdvPictureUitl getInstance(Context context) {
        // Not synchronized; the first caller's Context is stored in the static instance and later
        // contexts are ignored.
        if (instance == null) {
            instance = new AdvPictureUitl(context);
        }
        return instance;
    }

    private AdvPictureUitl(Context context) {
        this.context = context;
    }

    /**
     * 加载广告图
     */
    public void loadAdvPicture() {
        String hostTesla = HostConfig.getHostTesla();
        // Appends the screen size from Dip2PxUtil as the pix query parameter of the request URL.
        final String pix = "?pix=" + Dip2PxUtil.getScreenSize(context);

        RemoteClient.request(hostTesla + "/getFlashPic" + pix, AdvPicture.class, new ResponseHandle<AdvPicture>() {
            @Override
            public void onSuccess(AdvPicture result) {
                if (result != null) {
                    Gson gson = new Gson();
                    String pictureResult = gson.toJson(result);
                    String savedpicture = StorageUtils.getString("picture_config");
                    // Writes only when nothing is stored or the serialized result differs, so an
                    // unchanged config skips the storage write.
                    if (TextUtils.isEmpty(savedpicture) || !savedpicture.equals(pictureResult)) {
                        StorageUtils.putString("picture_config", pictureResult);
                    }
                }
            }

            @Override
            public void onError(int statusCode, String statusInfo) {
                // Failures are only logged, and any previously cached config stays in place.
                Log.d(logTag, "onFailure: " + statusInfo);
            }
        });
    }

    public void downloadPicture(String url, final OnDownloadPictureListener listener) {

        // Max width and height of 0 leave the bitmap unscaled, and RGB_565 uses two bytes per
        // pixel instead of four.
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                // A null listener is allowed; the bitmap or the failure is then dropped.
                if (listener != null) {
                    listener.onDownloadSuccess(response);
                }
            }
        }, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }
        });

        VolleyTools.getDefaultRequestQueue().add(imageRequest);
    }

    public interface OnDownloadPictureListener {
        void onDownloadSuccess(Bitmap bitmap);

        void onDownloadFailed();
    }
}
