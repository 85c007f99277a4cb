package com.lanrovan.android.usersdksocialsecurity.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.activity.EditHeadPic;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.android.volley.Response;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The head picture: the shown file, the cache file that the pickers, the crop and the upload
 * share, and the URL it was last fetched from.
 */
public final class LrHeadPicUtils {

    private static final String HEAD_PIC_FILE = "lr_head_pic.jpg";
    private static final String HEAD_PIC_CACHE_FILE = "lr_head_pic_cache.jpg";
    private static final String HEAD_PIC_URL = "lr_head_pic_url";

    private LrHeadPicUtils() {
    }

    private static File dir() {
        Context context = LrApplication.getContext();
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getHeadPicFile() {
        return new File(dir(), HEAD_PIC_FILE);
    }

    public static File getHeadPicCacheFile() {
        return new File(dir(), HEAD_PIC_CACHE_FILE);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String getHeadPicUrl(Context context) {
        return SharedPreferencesCompat.ReadPreference(context, HEAD_PIC_URL, "");
    }

    public static void saveHeadPicUrl(Context context, String url) {
        SharedPreferencesCompat.WritePreference(context, HEAD_PIC_URL, url);
    }

    /**
     * Forgets the picture of the user who logged out.
     */
    public static void removeHeadPicCache() {
        getHeadPicFile().delete();
        getHeadPicCacheFile().delete();
        saveHeadPicUrl(LrApplication.getContext(), "");
    }

    /**
     * Uploads the cropped picture from the cache file, with a loading dialog on the picker screen.
     */
    public static void upLoadHeadPic(final EditHeadPic activity) {
        activity.showLoadingDialog("");
        upload(activity, new Runnable() {
            @Override
            public void run() {
                activity.hideLoadingDialog();
            }
        });
    }

    /**
     * Uploads a bundled avatar that was written to the cache file.
     */
    public static void upLoadSysHeadPic(Activity activity) {
        upload(activity, null);
    }

    /**
     * On success the cache file becomes the head picture, the returned URL is kept and the head
     * picture listener is told; either way the screen closes.
     */
    private static void upload(final Activity activity, final Runnable done) {
        LrRemoteClient.upLoadHeadPic(getHeadPicCacheFile(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (done != null) {
                    done.run();
                }
                String url = response.optString("avatar");
                Bitmap bitmap = BitmapFactory.decodeFile(getHeadPicCacheFile().getAbsolutePath());
                if (response.optInt("errorCode") != 0 || bitmap == null) {
                    LrApplication.toast(response.optString("error", "头像上传失败"));
                } else {
                    saveBitmap(bitmap, getHeadPicFile());
                    if (!TextUtils.isEmpty(url)) {
                        saveHeadPicUrl(activity, url);
                    }
                    if (UserManager.getInstance().getHeadPicListener() != null) {
                        UserManager.getInstance().getHeadPicListener().onHeadPicChange(bitmap);
                    }
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                if (done != null) {
                    done.run();
                }
                LrApplication.toast(error.getMessage());
                activity.finish();
            }
        });
    }
}
