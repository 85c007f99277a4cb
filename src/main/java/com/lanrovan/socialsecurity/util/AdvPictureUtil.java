/*
 * Fetches the splash advertisement description for the current screen size and caches it as JSON
 * under one storage key, which loadCachedPicture reads back. A response is cached only when it is
 * an APP type with a picture URL, or one of two other accepted types. Any other response stores an
 * empty string, with a monitoring report when the cause is known. Network errors also store an
 * empty string, so each completed fetch overwrites the cache.
 */
package com.lanrovan.socialsecurity.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;
import com.lanrovan.lib.djMonitor.DjMonitor;
import com.lanrovan.socialsecurity.mode.module.AdvPicture;
import com.lanrovan.socialsecurity.mode.module.PictureType;
import com.lanrovan.socialsecurity.remote.RemoteClient;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;

public class AdvPictureUtil {

    public static final String TAG = AdvPictureUtil.class.getName();
    private Context context;

    /**
     * Lazy singleton: the first caller's Context is kept, and contexts passed on later calls are
     * ignored.
     */
    public static AdvPictureUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AdvPictureUtil(context);
        }
        return instance;
    }

    private static AdvPictureUtil instance;

    private AdvPictureUtil(Context context) {
        this.context = context;
    }

    public void fetchPicture() {

        final String host = HostConfig.getHostDJ();
        final String pixStr="?pix=";
        // The screen size is sent in pixels as width,height, for example ?pix=1080,1920.
        final String url = host + "/social/v2/getFlashPic"+pixStr+ Dip2PxUtil.getScreenSize(context);
        RemoteClient.request(url, AdvPicture.class, new ResponseHandle<AdvPicture>() {
            @Override
            public void onSuccess(AdvPicture response) {
                // Starts empty so that a rejected or null response overwrites the cache with an
                // empty string in the finally block.
                String resultJson = "";
                try {
                    if (response != null) {
                        // APP needs a non-empty picUrl, while I_FLY_TEK and AD_MOB are accepted
                        // with no URL check.
                        if ((response.picType == PictureType.APP.getType() && !TextUtils.isEmpty(response.picUrl))
                                || response.picType == PictureType.I_FLY_TEK.getType()
                                || response.picType == PictureType.AD_MOB.getType()){
                            resultJson = new Gson().toJson(response);
                            // An APP picture without a link is still cached; the report is for
                            // monitoring only.
                            if (response.picType == PictureType.APP.getType() && TextUtils.isEmpty(response.picLink)) {
                                DjMonitor.report("Splash", "SS_Splash_show_fail", "6003", "广告内容地址为空",
                                                                   new JsonObjectBuilder().put("params", response.toString()).build());
                            }
                        } else {
                            // Rejections are reported by cause: first an unknown type, otherwise
                            // an APP type with no picture URL. A valid type that matches neither
                            // case is dropped without a report.
                            if (!PictureType.isValid(response.picType)) {
                                DjMonitor.report("Splash", "SS_Splash_show_fail", "6001", "广告类型错误",
                                                                   new JsonObjectBuilder().put("params", response.toString()).build());
                            } else if (response.picType == PictureType.APP.getType() && TextUtils.isEmpty(response.picUrl)) {
                                DjMonitor.report("Splash", "SS_Splash_show_fail", "6002", "广告图片地址为空",
                                                                   new JsonObjectBuilder().put("params", response.toString()).build());
                            }
                        }

                    }
                } catch (Exception e) {
                    // 解析或上报失败时保留已得到的结果
                } finally {
                    // Runs even if serialising or reporting throws, so a response always rewrites
                    // the cache. It writes the JSON gathered so far, or an empty string if toJson
                    // never completed.
                    saveCachedPicture(resultJson);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Log.d(TAG, "onFailure: " + errMsg);
                // Gson parses the stored empty string to null, so loadCachedPicture returns no
                // picture from an earlier fetch.
                saveCachedPicture("");
            }
        });
    }

    /**
     * Returns null when nothing usable is stored, because Gson yields null for empty input and
     * parse errors are caught.
     */
    public static AdvPicture loadCachedPicture() {
        try {
            String cacheJson = StorageUtils.getString("splash_picture");
            return new Gson().fromJson(cacheJson, AdvPicture.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveCachedPicture(String pictureJson) {
        StorageUtils.putString("splash_picture", pictureJson);
    }

}
