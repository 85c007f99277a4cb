/*
 * Native module exposed to JavaScript as ReactLoaderModule, through which the JS side reports that
 * a module has loaded or failed. For a loaded module it may inject that module's bundle into the
 * running bridge through CatalystInstanceCompat. It then records the load with BundleInfoManager,
 * resolves the promise, and broadcasts the parsed BundleLoadDescription on RxBus to native
 * listeners.
 */
package com.lanrovan.android.rn.bridge.module;

import android.support.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.lanrovan.android.rn.bridge.bundle.multi.BundleInfoManager;
import com.lanrovan.android.rn.bridge.compat.CatalystInstanceCompat;
import com.lanrovan.android.rn.bridge.rx.RxBus;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.PerfLog;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;
import com.lanrovan.lib.common.assist.Log;

@Keep
public class ReactLoaderModule extends ReactContextBaseJavaModule {

    public ReactLoaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void onModuleLoaded(ReadableMap res, Promise promise) {
        if (Log.debug) {
            Log.info("ReactLoaderModule", "onModuleLoaded " + res);
        }
        boolean needLoadBundle = res.getBoolean("needLoadBundle");
        BundleLoadDescription description = BundleLoadDescription.from(res);

        if (needLoadBundle) {
            try {
                String bundlePath = description.bundlePath;
                PerfLog.d("RNPerformance", "开始加载bundle" + description.name );

                // Paths in assets form go through the asset manager; anything else is read as a
                // file.
                if (FileUtils.isAssetsPath(bundlePath)) {
                    CatalystInstanceCompat.loadScriptFromAssets(bundlePath);
                } else {
                    CatalystInstanceCompat.loadScriptFromFile(bundlePath);
                }
                // Recorded only after the script call returns without throwing.
                BundleInfoManager.getInstance().onBundleLoad(description.name);
            } catch (Exception e) {
                Log.e("ReactLoaderModule", "", e);
                // A failed load resolves false and returns early, so no RxBus event is posted for
                // it.
                promise.resolve(false);
                return;
            }
        }
        // Resolved before the RxBus post, and also reached when no bundle had to be loaded.
        promise.resolve(true);
        RxBus.getInstance().post(description);
    }

    @ReactMethod
    public void onModuleFailed(ReadableMap res) {
        // Only logs; nothing is resolved or retried here.
        Log.info("ReactLoaderModule", "onModuleFailed " + res);
        String name = res.getString("name");
        String page = res.getString("page");
        Log.e("ReactLoaderModule", "failed to loadBundle Module " + name);
    }

    @Override
    public String getName() {
        return "ReactLoaderModule";
    }
}
