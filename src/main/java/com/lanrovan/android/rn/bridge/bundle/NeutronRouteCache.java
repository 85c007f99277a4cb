/*
 * Caches a route configuration fetched through Trinity in a file under the multi-bundle directory.
 * fetchNeutronRouter returns an Observable that does nothing until it is subscribed. On success,
 * the result is written to the file before true is emitted and the stream completes; a Trinity
 * error is passed to onError. The cache file can be checked for existence or deleted.
 */
package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundlePath;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinityinterface.TrinityError;
import com.lanrovan.android.trinitymanage.TrinityManage;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class NeutronRouteCache {
    /**
     * The path is fixed when the class loads, using the multi-bundle directory at that moment.
     */
    private static String targetPath = SplitBundlePath.MULTI_BUNDLE_DIR + File.separator + "neutron-cache.info";

    /**
     * The class lock covers only building the Observable; the network fetch runs again on each
     * subscription, outside that lock.
     */
    public synchronized static Observable<Boolean> fetchNeutronRouter() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                TrinityManage.getInstance().getTrinity().fetchRouteConfig(new ITrinityCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // true is emitted once Trinity succeeds; the boolean returned by save does
                        // not change what is emitted.
                        save(result);
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(TrinityError trinityError) {
                        subscriber.onError(trinityError);
                    }
                });
            }
        });
    }

    public synchronized static boolean invalidCache() {
        return FileUtils.deleteFile(targetPath);
    }

    public static boolean isCacheExist() {
        return (new File(targetPath)).exists();
    }

    private synchronized static boolean save(String content) {
        // String.getBytes uses the platform default charset, which on Android is UTF-8.
        return FileUtils.saveTo(content.getBytes(), targetPath);
    }
}
