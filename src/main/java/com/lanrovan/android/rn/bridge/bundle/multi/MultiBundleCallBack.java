/*
 * Handles a server reply listing bundle metadata and downloads the bundles that differ from those
 * in use. call checks the update policy (the WIFI policy skips the work when Wi-Fi is down) and
 * parses the string with Gson. processBundleMetaList then filters each entry by a path check and
 * by isNewBundle before starting its download. The downloads are zipped, so the files are handed
 * to MultiBundleManager.onNewBundleFile only after every download has emitted. Any error, or a
 * false result from the manager, deletes the whole upgrade folder.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.rn.bridge.BundleUpdatePolicy;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.NetUtils;
import com.lanrovan.android.rn.bridge.util.RNDownLoader;
import com.lanrovan.android.rn.bridge.vo.BundleMetaV2;
import com.lanrovan.lib.common.assist.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;

public class MultiBundleCallBack implements Action1<String> {
    private Context context;

    private static final String TAG = "MultiBundleCallBack";

    private MultiBundleManager iBundleManager;

    /**
     * Downloads land in rootDir/download as <rn.name>.zip before the manager moves them to its
     * upgrade folder.
     */
    private static final String DOWNLOAD_BUNDLE_DIR = MultiBundleManager.rootDir + File.separator + "download";
    private RNDownLoader mRNDownLoader = new RNDownLoader();

    public MultiBundleCallBack(Context context, MultiBundleManager iBundleManager) {
        this.context = context;
        this.iBundleManager = iBundleManager;
    }

    @Override
    public void call(String s) {
        if (Log.debug) {
            Log.d(TAG, s);
        }

        if (ReactBridgeSDK.getReactConfiguration().getBundleUpdatePolicy() == BundleUpdatePolicy.WIFI) {
            if (!NetUtils.isWifiAvailable()) {
                return;
            }
        }

        List<BundleMetaV2> metaV2List;
        try {
            Type type = new TypeToken<List<BundleMetaV2>>() {
            }.getType();

            // Any parse failure, such as text that is not a JSON array, is logged and the reply is
            // dropped.
            metaV2List = new Gson().fromJson(s, type);
        } catch (Exception e) {
            Log.d(TAG, "invalid resp: " + s);
            return;
        }

        processBundleMetaList(metaV2List);
    }

    /**
     * Carries one finished download into the zip step; result is only read for the log message in
     * download.
     */
    class BundleDownloadResult {
        BundleMetaV2 meta;
        boolean result;
        String fileName;
    }

    private void processBundleMetaList(List<BundleMetaV2> metaList) {
        if (metaList == null) {
            return;
        }
        List<Observable<BundleDownloadResult>> observableList = new ArrayList<>();

        for (BundleMetaV2 meta : metaList) {
            // Rejects names that escape the download folder, e.g. "../x" resolves outside it and
            // is skipped.
            if (!isInsideDir(DOWNLOAD_BUNDLE_DIR,
                    DOWNLOAD_BUNDLE_DIR + File.separator + meta.rn.name + ".zip")) {
                Log.d(TAG, "invalid bundle name: " + meta.rn.name);
                continue;
            }
            if (isNewBundle(meta)) {
                observableList.add(download(meta));
            }
        }

        // all succ
        Observable
                .zip((Iterable<? extends Observable<?>>) observableList,
                        new FuncN<Boolean>() {

                            @Override
                            public Boolean call(Object... results) {
                                // Runs once every download has emitted one result; each file is
                                // moved by the manager, and rtn stays true only if every move is
                                // accepted.
                                boolean rtn = true;
                                for (Object b : results) {
                                    if (b instanceof BundleDownloadResult) {
                                        BundleDownloadResult result = (BundleDownloadResult) b;
                                        rtn &= iBundleManager.onNewBundleFile(result.fileName, result.meta);
                                    }

                                }
                                return rtn;
                            }
                        }).subscribe(new SimpleSubscriber<Boolean>() {

            // Any failed download, including a checksum mismatch, ends here and clears the upgrade
            // folder.
            @Override public void onError(Throwable e) {
                Log.info(TAG, "processBundleMetaList failed", e);
                iBundleManager.deleteAllUpgradeBundleZip();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    Log.d(TAG, "failed to upgrade");
                    iBundleManager.deleteAllUpgradeBundleZip();
                }
            }
        });
    }

    /**
     * With no in-use record, a bundle is new unless its shasum equals the one WaxConfig holds for
     * the shipped offline bundle. With a record, it is new when the url differs, so a bundle
     * republished at the same url is not fetched again.
     */
    private boolean isNewBundle(BundleMetaV2 meta) {
        BundleMetaV2 lastBundleMeta = InUseBundleMetaManager.get()
                .getInUseBundleMeta(meta.rn.name);
        boolean isNew = false;
        if (lastBundleMeta == null) {
            isNew = !isSameAsOfflineBundle(meta);
            if (!isNew) {
                Log.d(TAG, String.format("%s:%s shasum is same", meta.rn.name, meta.rn.version));
                return false;
            }
        } else { //in use
            isNew = !meta.url.equals(lastBundleMeta.url);
        }

        if (!isNew) {
            Log.d(TAG, "bundle " + meta.rn.name
                    + " had been downloaded,ignore it!");
            return false;
        }
        return true;
    }

    /**
     * The filter keeps an emission only when the downloaded file's checksum equals meta.shasum,
     * and first() takes that emission. If no emission passes, first() signals
     * NoSuchElementException, which fails the whole zip.
     */
    private Observable<BundleDownloadResult> download(final BundleMetaV2 meta) {
        final BundleDownloadResult result = new BundleDownloadResult();

        result.result = true;
        result.meta = meta;
        final String downloadFilePath = DOWNLOAD_BUNDLE_DIR + File.separator + meta.rn.name + ".zip";

        return mRNDownLoader.download(meta.url, downloadFilePath)
                .filter(new Func1<Boolean, Boolean>() {
                                        @Override
                                        public Boolean call(Boolean aBoolean) {
                                            return FileUtils.generateFileChecksum(downloadFilePath).equals(meta.shasum);
                                        }
                                    })
                .first()
                .map(new Func1<Boolean,BundleDownloadResult>() {
                    @Override
                    public BundleDownloadResult call(Boolean aBoolean) {
                        // Copies the emitted value, which the filter did not inspect.
                        result.result = aBoolean;
                        result.fileName = downloadFilePath;
                        return result;
                    }
                })
                .doOnNext(new Action1<BundleDownloadResult>() {
                    @Override
                    public void call(BundleDownloadResult bundleDownloadResult) {
                        Log.d(TAG, "download bundle "
                                + bundleDownloadResult.meta.rn.name
                                + (bundleDownloadResult.result ? " success" : " failed"));
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.info(TAG, "download bundle "
                                + meta.rn.name
                                + " failed", throwable);
                    }
                });
    }

    /**
     * Compares canonical paths and adds a trailing separator to the base, so a sibling such as
     * "download2" does not count as inside "download".
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A lookup failure counts as different, so the bundle gets downloaded.
     */
    private boolean isSameAsOfflineBundle(final BundleMetaV2 meta) {
        try {
            String offline_shasum = WaxConfig.getShasum(meta.rn.name);
            if (TextUtils.equals(meta.shasum, offline_shasum)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
