package com.lanrovan.android.socialsecurity.bridge;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.StringifyException;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.bridge.data.ShareData;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareRegisterManager {
    /**
     * Fixed fallback image used by fillDefaultImage; it is public, static and non-final, so other
     * code can replace it at runtime.
     */
    public static String DEFAULT_IMAGE_URL = "https://cdn.example/wis/535/4d4b7af523a59e1f_144x144.png";

    public static ShareData parseShareData(@NonNull String url) {
        try {
            Uri uri = Uri.parse(url);
            ShareData shareData = new ShareData();
            shareData.title = uri.getQueryParameter("title");
            shareData.url = uri.getQueryParameter("url");
            shareData.description = uri.getQueryParameter("description");
            shareData.image = uri.getQueryParameter("imgurl");
            String type = uri.getQueryParameter("type");
            // A type of "0", empty or absent selects all five channels {1,2,3,4,5}; any other
            // value becomes a single channel, so type=3 gives {3}.
            if ("0".equals(type) || StrUtils.isEmpty(type)) {
                shareData.channels = new int[]{1, 2, 3, 4, 5};
            } else {
                // A non-numeric type such as "abc" makes Integer.valueOf throw, and the outer
                // catch then returns null for the whole parse.
                shareData.channels = new int[] {Integer.valueOf(type)};
            }
            return fillDefaultImage(shareData);
        } catch (Exception e) {
            return null;
        }
    }

    public static ShareData createShareData(@NonNull String title, @NonNull String url) {
        ShareData shareData = new ShareData();
        shareData.title = title;
        shareData.url = url;
        shareData.channels = new int[]{1,2,3,4,5};
        return fillDefaultImage(shareData);
    }

    public static ShareData fillDefaultImage(ShareData data) {
        // A null or "" image is replaced with DEFAULT_IMAGE_URL; null data is returned unchanged.
        if (data != null && (data.image == null || "".equals(data.image))) {
            data.image = DEFAULT_IMAGE_URL;
        }
        return data;
    }

    public static void share(Activity activity, ShareData data) {
        try {
            // ShareData is turned into JSON with Gson, wrapped in a JSONObject and encoded by
            // NativeQS.stringify; the resulting string becomes the route's query part.
            String base64Data = NativeQS.stringify(new JSONObject(new Gson().toJson(data)));
            NeutronProviders.of(activity).route("nt://sdk-share/unify-share?"+ base64Data, activity, new INeutronCallBack() {
                @Override
                public void onDone(String result) {
                }

                @Override
                public void onError(NeutronError error) {
                    if (error != null && !StrUtils.isEmpty(error.getMessage())){
                        // A message that is literally "null" is treated as no message, so no toast
                        // is shown. JSON or stringify failures are only printed, and nothing is
                        // routed.
                        if("null".equals(error.getMessage()))return;
                        new Toaster(activity).show(error.getMessage());
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (StringifyException e) {
            e.printStackTrace();
        }
    }
}
