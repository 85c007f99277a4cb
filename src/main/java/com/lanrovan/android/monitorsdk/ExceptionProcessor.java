/*
 * Keeps the app running after some crashes. init posts a task to the main thread that runs the
 * given runnable and then the main looper inside an endless loop, catching whatever they throw.
 * Other threads go through the crash-listener callback. Either way, a throwable is reported and
 * swallowed only outside debug mode when its stack passes through a configured package.
 */
package com.lanrovan.android.monitorsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrovan.android.monitorsdk.crash.CrashListener;
import com.lanrovan.android.monitorsdk.performance.PerformanceMonitor;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

public class ExceptionProcessor implements CrashListener {
    private PerformanceMonitor mMonitor;
    /**
     * The runnable runs again each time the loop restarts after a swallowed exception, so it must
     * tolerate repeats. The posted task never returns normally; it keeps restarting Looper.loop on
     * the main thread.
     */
    public void init(PerformanceMonitor monitor, final Runnable runnable) {
        mMonitor = monitor;
        Handler mainHander = new Handler(Looper.getMainLooper());
        mainHander.post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        runnable.run();
                        Looper.loop();
                    } catch (Throwable e) {
                        // Debug mode always rethrows. Outside debug mode, a stack with no matching
                        // frame is also rethrown.
                        if (!SDKManager.getInstance().getConfig().isDebugMode() && isBypassSystem(e)) {
                            MonitorSDK.report("appCrash", e, true);
                        } else {
                            throw e;
                        }
                    }
                }
            }
        });
        MonitorSDK.setCrashListener(this);

    }

    /**
     * Returns true when any stack frame's class name contains a configured package name, skipping
     * frames of this class. With no configured names the monitor SDK package is used. For example,
     * a frame in com.example.app.Foo matches com.example.app. Any error inside gives false.
     */
    private boolean isBypassSystem(Throwable e) {
        try {
            StackTraceElement[] stackTrace = e.getStackTrace();
            List<String> packageNameList = SDKManager.getInstance().getPackageNames();
            if (packageNameList == null || packageNameList.isEmpty()) {
                packageNameList = new ArrayList<>();
                packageNameList.add("com.lanrovan.android.monitorsdk");
            }
            boolean isBypassed = false;
            if (stackTrace != null && stackTrace.length > 0) {
                for (StackTraceElement stackTraceElement : stackTrace) {
                    if (stackTraceElement != null) {
                        String className = stackTraceElement.getClassName();
                        if (!TextUtils.isEmpty(className)) {
                            for (String packageName : packageNameList) {
                                Log.d("ExceptionProcessor", packageName);
                                // contains is used, so the package name may appear anywhere in the
                                // class name, not only at its start.
                                if (className.contains(packageName) && !className.contains(ExceptionProcessor.class.getName())) {
                                    isBypassed = true;
                                }
                            }
                        }
                    }
                }
            }
            return isBypassed;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Outside debug mode, a matching stack is reported and true is returned. A crash on a non-main
     * thread without a match is reported with true in the foreground, and gives false in the
     * background. Debug mode, main-thread crashes without a match, and errors here give false.
     */
    @Override
    public boolean uncaughtException(Thread thread, Throwable throwable) {
        try {
            if (!SDKManager.getInstance().getConfig().isDebugMode() && isBypassSystem(throwable)) {
                MonitorSDK.report("appCrash", throwable, true);
                return true;
            } else {
                if (!SDKManager.getInstance().getConfig().isDebugMode() && thread != Looper.getMainLooper().getThread()) {
                    // mMonitor is set only by init. Before init this throws, the outer catch
                    // handles it, and false is returned.
                    if (mMonitor.mIsInBackGround) {
                        return false;
                    } else {
                        MonitorSDK.report("appCrash", throwable, true);
                        return true;
                    }
                } else {
                    return false;
                }
            }
        } catch (Throwable ex) {
            return false;
        }

    }
}
