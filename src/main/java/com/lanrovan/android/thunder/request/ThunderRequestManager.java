package com.lanrovan.android.thunder.request;

import com.lanrovan.lib.common.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs downloads on a background thread and tells each request's callback how it ended.
 */
public class ThunderRequestManager {

    /** a(request): the request was queued. */
    public static final int OK = 0;
    /** a(request): the request lacks its URL or path. */
    public static final int INVALID_REQUEST = 1;

    private static final ThunderRequestManager INSTANCE = new ThunderRequestManager();

    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static ThunderRequestManager a() {
        return INSTANCE;
    }

    /**
     * Queues the download; the callback is told from the download thread.
     */
    public int a(final ThunderDownloadRequest request) {
        if (request.url == null || request.targetPath == null) {
            return INVALID_REQUEST;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                IOException error = null;
                for (int i = 0; i <= request.retryTimes; i++) {
                    try {
                        download(request);
                        if (request.callback != null) {
                            request.callback.onSuccess(request);
                        }
                        return;
                    } catch (IOException e) {
                        error = e;
                    }
                }
                if (request.callback != null) {
                    request.callback.onFailed(request, error);
                }
            }
        });
        return OK;
    }

    private void download(ThunderDownloadRequest request) throws IOException {
        File target = new File(request.targetPath);
        if (target.exists() && !request.overwrite) {
            throw new IOException("file exists: " + target);
        }
        Response response = mClient.newCall(new Request.Builder().url(request.url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url);
            }
            target.getParentFile().mkdirs();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                IOUtils.closeQuietly(out);
            }
        } finally {
            response.close();
        }
    }
}
