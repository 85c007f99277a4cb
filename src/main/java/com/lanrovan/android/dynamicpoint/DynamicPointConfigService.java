/*
 * Downloads the point config and saves it to a file at most once every five hours. fetchConfig
 * runs the remote request and the save on an io thread. The subscriber then receives one boolean
 * on the main thread: true when the config was saved, false when the response was rejected.
 */
package com.lanrovan.android.dynamicpoint;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrovan.android.dynamicpoint.entity.PointConfigEntity;
import com.lanrovan.android.dynamicpoint.updateconfig.RemoteClient;
import com.lanrovan.android.dynamicpoint.utils.FileUtils;
import com.lanrovan.android.dynamicpoint.utils.ListUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class DynamicPointConfigService {
    /**
     * Static, so the five-hour window is shared by all instances. It changes only after a
     * successful save, so a rejected or failed fetch can be retried at once.
     */
    private static long lastUpdateTime = 0;

    void fetchConfig(final Context context, final RemoteClient remoteClient, Subscriber<Boolean> subscriber) {
        // fetch at most once every five hours
        if (System.currentTimeMillis() < lastUpdateTime + 5 * 60 * 60 * 1000) {
            return;
        }
        remoteClient.fetchConfig().flatMap(new Func1<PointConfigEntity, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(PointConfigEntity pointConfigEntity) {
                return buildSaveObservable(pointConfigEntity, context);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private static Observable<Boolean> buildSaveObservable(final PointConfigEntity pointConfigEntity, final Context context) {
        return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> saveConfig(pointConfigEntity, context, subscriber));
    }

    private static void saveConfig(PointConfigEntity pointConfig, Context context, Subscriber subscriber) {
        // A response is saved only when code is 0 and both point lists are non-empty; otherwise
        // false is emitted.
        if (pointConfig.code != 0 || pointConfig.data == null || pointConfig.data.data == null || ListUtils.isEmpty(pointConfig.data.data.commonPoints) || ListUtils.isEmpty(pointConfig.data.data.customPoints)) {
            subscriber.onNext(false);
            subscriber.onCompleted();
            return;
        }

        // Only the data part of the response is written, as JSON, under the point directory.
        FileUtils.writeBytesToFile(new Gson().toJson(pointConfig.data).getBytes(), new File(FileUtils.getPointDir(context), DPConstants.configFileName));
        // The timestamp is set only after the write, so the throttle window starts from a stored
        // config.
        lastUpdateTime = System.currentTimeMillis();
        subscriber.onNext(true);
        subscriber.onCompleted();
    }

}
