/*
 * Only in test environments, logs every React marker name reported through ReactMarkerCompat under
 * the RNPerformance tag, with an extra line when the JS bundle run starts and when it ends.
 * Outside test environments init returns without registering anything.
 */
package com.lanrovan.android.rn.bridge.monitor;

import com.lanrovan.android.rn.bridge.compat.ReactMarkerCompat;
import com.lanrovan.android.rn.bridge.util.PerfLog;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.functions.Action1;

public class RNPerfMonitor {

    public static void init() {
        if (!SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment()) {
            return;
        }
        ReactMarkerCompat.addMarkListener(new Action1<String>() {
            @Override
            public void call(String s) {
                PerfLog.d("RNPerformance", s);
                if (s.equals("RUN_JS_BUNDLE_START")) {
                    PerfLog.d("RNPerformance", "开始加载bundle" );
                }
                if (s.equals("RUN_JS_BUNDLE_END")) {
                    PerfLog.d("RNPerformance", "结束加载bundle" );
                }
            }
        });
    }
}
