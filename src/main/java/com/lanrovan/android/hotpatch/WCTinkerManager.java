package com.lanrovan.android.hotpatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.thunder.request.Callback;
import com.lanrovan.android.thunder.request.ThunderDownloadRequest;
import com.lanrovan.android.thunder.request.ThunderRequestManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.tencent.tinker.entry.ApplicationLike;

import java.io.File;

/**
 * Fetches the hot patch of this app version from the server ("sdk-hotpatch-fetch" of
 * WacEnvironment) and downloads a new one for Tinker to load at the next start. The patch
 * installed last is kept in the preferences "hotpatch".
 */
public class WCTinkerManager {

    private static final String FETCH_KEY = "sdk-hotpatch-fetch";

    public static void init(ApplicationLike applicationLike, final WCHotpatchConfig config) {
        final Context context = applicationLike.getApplication();
        String fetchUrl = WacEnvironment.getValue(FETCH_KEY);
        if (!config.enabled || TextUtils.isEmpty(fetchUrl) || (config.wifiOnly && !isWifi(context))) {
            return;
        }
        final SharedPreferences preferences = context.getSharedPreferences("hotpatch", Context.MODE_PRIVATE);
        final String installed = preferences.getString("patch_version", "");
        String url = Uri.parse(fetchUrl).buildUpon()
                .appendQueryParameter("appVersion", SDKManager.getInstance().getAppVersion())
                .appendQueryParameter("platform", String.valueOf(SDKManager.getInstance().getPlatform()))
                .appendQueryParameter("patchVersion", installed)
                .build().toString();
        VolleyTools.getDefaultRequestQueue().add(new JsonObjectRequestBuilder<PatchInfo>()
                .setHttpPath(url)
                .setResultClass(PatchInfo.class)
                .setResponseListener(new Response.Listener<PatchInfo>() {
                    @Override
                    public void onResponse(PatchInfo patch) {
                        if (patch != null && !TextUtils.isEmpty(patch.url) && !TextUtils.isEmpty(patch.version)
                                && !patch.version.equals(installed)) {
                            download(context, config, preferences, patch);
                        }
                    }
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        // fetched again at the next start
                    }
                })
                .build());
    }

    private static void download(Context context, final WCHotpatchConfig config, final SharedPreferences preferences,
                                 final PatchInfo patch) {
        final File target = new File(context.getFilesDir(), "hotpatch/patch-" + patch.version + ".apk");
        ThunderRequestManager.getInstance().add(new ThunderDownloadRequest.Builder()
                .setUrl(patch.url)
                .setTargetPath(target.getAbsolutePath())
                .setRetryTimes(1)
                .setOverwrite(true)
                .setCallback(new Callback() {
                    @Override
                    public void onSuccess(ThunderDownloadRequest request) {
                        if (config.checkMd5 && !MD5Util.md5(FileUtil.readBytes(target)).equalsIgnoreCase(patch.md5)) {
                            FileUtil.delete(target);
                            return;
                        }
                        preferences.edit().putString("patch_version", patch.version)
                                .putString("patch_path", target.getAbsolutePath()).apply();
                    }

                    @Override
                    public void onFailed(ThunderDownloadRequest request, Throwable throwable) {
                        FileUtil.delete(target);
                    }
                })
                .build());
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The server's patch for this app version: its version, where to download it and its md5. */
    static class PatchInfo {
        String version;
        String url;
        String md5;
    }
}
