package com.lanrovan.android.rn.bridge;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.lanrovan.android.rn.bridge.bundle.multi.BundleInfoManager;
import com.lanrovan.android.rn.bridge.compat.CatalystInstanceCompat;
import com.lanrovan.android.rn.bridge.rx.RxBus;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Multi-bundle mode: loads an SDK's bundle into the running React instance (over the base bundle)
 * once per instance. Bundles that JS had loaded through ReactLoaderModule count as loaded.
 */
public class ReactBundleLoader {

    private static final Set<String> sLoaded = Collections.synchronizedSet(new HashSet<String>());

    static {
        RxBus.getInstance().toObserverable(BundleLoadDescription.class).subscribe(new Action1<BundleLoadDescription>() {
            @Override
            public void call(BundleLoadDescription description) {
                sLoaded.add(description.name);
            }
        });
    }

    /**
     * A new instance holds the base bundle only.
     */
    public static void onNewReactInstance() {
        sLoaded.clear();
    }

    /**
     * Emits the description once its bundle is in the instance, making the instance's context first
     * where there is none yet.
     */
    public static Observable<BundleLoadDescription> loadBundle(final BundleLoadDescription description) {
        return Observable.create(new Observable.OnSubscribe<BundleLoadDescription>() {
            @Override
            public void call(final Subscriber<? super BundleLoadDescription> subscriber) {
                final ReactInstanceManager manager = ReactBridgeSDK.getReactInstanceManager();
                if (manager.getCurrentReactContext() != null) {
                    load(description, subscriber);
                    return;
                }
                manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                    @Override
                    public void onReactContextInitialized(ReactContext context) {
                        manager.removeReactInstanceEventListener(this);
                        load(description, subscriber);
                    }
                });
                if (!manager.hasStartedCreatingInitialContext()) {
                    manager.createReactContextInBackground();
                }
            }
        });
    }

    private static void load(BundleLoadDescription description, Subscriber<? super BundleLoadDescription> subscriber) {
        try {
            if (!sLoaded.contains(description.name)) {
                if (FileUtils.isAssetsPath(description.bundlePath)) {
                    CatalystInstanceCompat.loadScriptFromAssets(description.bundlePath);
                } else {
                    CatalystInstanceCompat.loadScriptFromFile(description.bundlePath);
                }
                sLoaded.add(description.name);
                BundleInfoManager.getInstance().onBundleLoad(description.name);
            }
            subscriber.onNext(description);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
