package com.lanrovan.android.thunder.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.lanrovan.android.thunder.ThunderSDK;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the downloads on the app's queue for large transfers. A download is refused (a non-zero
 * answer) before ThunderSDK has the application, or while another one saves to the same file.
 */
public class ThunderRequestManager {

    private static final int ADDED = 0;
    private static final int NOT_INITIALIZED = 1;
    private static final int ALREADY_DOWNLOADING = 2;

    private static final ThunderRequestManager instance = new ThunderRequestManager();

    private final Set<String> running = new HashSet<>();

    public static ThunderRequestManager getInstance() {
        return instance;
    }

    public int add(final ThunderDownloadRequest request) {
        if (ThunderSDK.getContext() == null) {
            return NOT_INITIALIZED;
        }
        synchronized (running) {
            if (!running.add(request.getTargetPath())) {
                return ALREADY_DOWNLOADING;
            }
        }
        if (!request.isOverwrite() && new File(request.getTargetPath()).exists()) {
            finish(request, null);
            return ADDED;
        }
        VolleyTools.getHeavyTrafficQueue().add(new DownloadRequestBuilder()
                .setTarget(request.getTargetPath())
                .setUrl(request.getUrl())
                .setResponseListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String path) {
                        finish(request, null);
                    }
                })
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        finish(request, error);
                    }
                })
                .setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS * 10,
                        request.getRetryTimes(), DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                .build());
        return ADDED;
    }

    private void finish(ThunderDownloadRequest request, Throwable error) {
        synchronized (running) {
            running.remove(request.getTargetPath());
        }
        Callback callback = request.getCallback();
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess(request);
        } else {
            callback.onFailed(request, error);
        }
    }
}
