/*
 * Downloads, verifies and extracts a list of split bundles, reports each success through a
 * DownloadCallback and reduces all outcomes to one Boolean. fetch fans the list out with flatMap
 * to downloadAndExtractBundle. That method reuses an extracted bundle or a leftover zip, and
 * otherwise downloads the zip. It then compares the zip's checksum with shasum and hands a
 * matching zip to SplitBundleManager.onNewBundleFile on the io scheduler. A per-fetch
 * DownloadState holds the shared progress counters.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.bundle.DownloadCallback;
import com.lanrovan.android.rn.bridge.bundle.DownloadOption;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.RNDownLoader;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplitBundleFetcher {
    private final SplitBundleManager mSplitBundleManager;
    /**
     * Replaced on every fetch call, so the progress counts belong to the latest fetch only.
     */
    private DownloadState mDownloadState;
    private RNDownLoader mRNDownLoader = new RNDownLoader();

    private static final String TAG = "bundleUpgrade";

    public SplitBundleFetcher(SplitBundleManager splitBundleManager) {
        mSplitBundleManager = splitBundleManager;
    }

    public Observable<Boolean> fetch(List<WaxBundle> list, final DownloadOption option, final DownloadCallback downloadCallback) {

        // Runs before the size is read, so totalCount is taken from the list as it stands after
        // this call.
        ActiveBundleMetaManager.get().filterNewBundle(list);

        mDownloadState = new DownloadState();

        mDownloadState.totalCount = list.size();
        mDownloadState.successCount = 0;
        // flatMap merges the per-bundle observables, so bundles may finish in any order and
        // extractions may overlap on io threads.
        return Observable
            .from(list)
            .flatMap(new Func1<WaxBundle, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(final WaxBundle meta) {
                    return downloadAndExtractBundle(meta, option)
                        .onErrorReturn(new Func1<Throwable, Boolean>() {
                            @Override
                            public Boolean call(Throwable throwable) {
                                return false;
                            }
                        })
                        .doOnNext(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean success) {
                                if (success) {
                                    int index;
                                    // Locked because success callbacks may come from several
                                    // threads. The captured index gives each success a distinct
                                    // number from 1 up to totalCount.
                                    synchronized (SplitBundleFetcher.this) {
                                        index = ++mDownloadState.successCount;
                                    }
                                    downloadCallback.onProgress(mDownloadState.totalCount,
                                        index, meta);
                                }
                            }
                        });
                }
            })
            .toList().map(new Func1<List<Boolean>, Boolean>() {
                @Override
                public Boolean call(List<Boolean> booleen) {
                    // Logical AND of all results: [true, false, true] gives false, and an empty
                    // list gives true.
                    boolean result = true;
                    for (Boolean aBoolean : booleen) {
                        result &= aBoolean;
                        if (!result) {
                            break;
                        }
                    }
                    return result;
                }
            });
    }

    private Observable<Boolean> downloadAndExtractBundle(final WaxBundle meta, DownloadOption option) {
        // An extracted sdk.bundle with no zip left means an earlier run already finished this
        // bundle.
        if (SplitBundlePath.isBundleReady(meta)) {
            Log.info(TAG, meta.wax.name + "已经存在");
            return Observable.just(true);
        }

        final String bundleZipAbsPath = SplitBundlePath.getDownloadBundleAbsPath(meta);
        Observable<Boolean> downloadObservable;
        // A zip left by an earlier run is reused and still goes through the checksum check below.
        if (SplitBundlePath.isBundleZipExist(meta)) {
            downloadObservable = Observable.just(true);
        } else {
            String bundleRootDir = SplitBundlePath.getDownloadBundleRootDir(meta);
            // The parent directory must exist before the downloader writes bundle.zip into it.
            new File(bundleRootDir).mkdirs();
            downloadObservable = mRNDownLoader.download(meta.url, bundleZipAbsPath, option);
        }

        return downloadObservable
            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean downloaded) {
                    boolean correct = downloaded;
                    if (correct) {
                        // A zip whose checksum differs from shasum yields false; this method does
                        // not remove the file.
                        String checksum = FileUtils.generateFileChecksum(bundleZipAbsPath);
                        correct &= checksum.equals(meta.shasum);
                    }

                    if (!correct) {
                        return Observable.just(false);
                    } else {
                        return Observable
                            .create(new Observable.OnSubscribe<Boolean>() {
                                @Override
                                public void call(Subscriber<? super Boolean> subscriber) {
                                    // onNewBundleFile is a synchronized manager method, so
                                    // extraction is serialised with
                                    // SplitBundleManager.ensureBundleFile.
                                    subscriber.onNext(mSplitBundleManager.onNewBundleFile(
                                        bundleZipAbsPath, meta));
                                    subscriber.onCompleted();
                                }
                            })
                            .subscribeOn(Schedulers.io());
                    }
                }
            })
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    Log.info(TAG, meta.wax.name + "开始下载");
                }
            })
            .doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.info(TAG, meta.wax.name + "下载bundle失败", throwable);
                }
            });
    }

    /**
     * Counters for one fetch: totalCount is set once, and successCount only grows under the
     * fetcher's lock.
     */
    class DownloadState {
        int totalCount;
        int successCount;
    }
}
