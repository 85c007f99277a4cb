package com.lanrovan.android.monitorsdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrovan.android.monitorsdk.config.MonitorConfig;
import com.lanrovan.android.monitorsdk.crash.CrashListener;
import com.lanrovan.android.monitorsdk.store.MLogStoreMgr;
import com.lanrovan.android.monitorsdk.upload.UploadTask;
import com.lanrovan.android.monitorsdk.utils.ToastUtil;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records what goes wrong in the app (reports and crashes) and uploads the records to {@link #HOST}
 * in batches, off the main thread.
 */
public class MonitorSDK {

    private static final String TAG = "MonitorSDK";

    /** The server the records are uploaded to. */
    public static String HOST;

    public static Context sContext;

    private static MonitorConfig sConfig = new MonitorConfig.Builder().build();

    private static CrashListener sCrashListener;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Records each uncaught exception at once (it is uploaded at the next start), asks the crash
     * listener, if one is set, whether it handled it, and else passes it on. ExceptionProcessor,
     * which would run the main loop itself to survive crashes, is not started (see README).
     */
    public static void init(Application application, MonitorConfig config) {
        sContext = application;
        sConfig = config;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (sCrashListener != null && sCrashListener.uncaughtException(thread, throwable)) {
                    return;
                }
                report("appCrash", throwable, true);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
        upload();
    }

    public static void setCrashListener(CrashListener crashListener) {
        sCrashListener = crashListener;
    }

    public static void report(String type, String msg) {
        record(type, msg, false);
    }

    /** Records the throwable; with storeNow it is written to the store at once. */
    public static void report(String type, Throwable throwable, boolean storeNow) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        record(type, trace.toString(), storeNow);
    }

    private static void record(final String type, final String msg, boolean storeNow) {
        if (sContext == null) {
            return;
        }
        JSONObject content = new JSONObject();
        try {
            content.put("type", type);
            content.put("msg", msg);
            content.put("time", System.currentTimeMillis());
            content.put("platform", SDKManager.getInstance().getPlatform());
            content.put("appVersion", SDKManager.getInstance().getAppVersion());
        } catch (JSONException e) {
            return;
        }
        MLogStoreMgr store = MLogStoreMgr.getInstance(sContext);
        store.add(content.toString());
        if (storeNow) {
            store.store();
        }
        if (sConfig.isPrintLog()) {
            Log.d(TAG, type + ": " + msg);
        }
        if (sConfig.isShowToast()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(sContext, type + ": " + msg);
                }
            });
        }
        upload();
    }

    private static void upload() {
        executor.execute(new UploadTask() {
            @Override
            public void deleteError() {
                Log.d(TAG, "uploaded records not all deleted");
            }

            @Override
            public void onUploadExcuted() {
            }
        });
    }
}
