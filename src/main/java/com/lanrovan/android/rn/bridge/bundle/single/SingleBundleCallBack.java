/*
 * Handles the server's bundle-check response. It parses the JSON into a BundleMeta and drops it
 * when the update policy needs Wi-Fi and none is available, when the url is empty, or when it
 * matches the bundle already recorded. Otherwise it downloads the zip to a fixed file and checks
 * it against the expected SHA sum. It then hands it to SingleBundleManager.onNewBundleFile, which
 * unzips it, backs it up and schedules a reload.
 */
package com.lanrovan.android.rn.bridge.bundle.single;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.rn.bridge.BundleUpdatePolicy;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.NetUtils;
import com.lanrovan.android.rn.bridge.util.RNDownLoader;
import com.lanrovan.android.rn.bridge.vo.BundleMeta;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

public class SingleBundleCallBack implements Action1<String> {
    private static final String TAG = "SingleBundleCallBack";

    /**
     * Fixed location in the app's private files directory. Every download overwrites it, onError
     * deletes it, and the manager renames it into the backup slot after a successful unzip.
     */
    private static final String DOWNLOAD_BUNDLE_PATH = ReactBridgeSDK.getApplication().getFilesDir() + "/rnbundle.zip";

    private Context context;
    private RNDownLoader mRNDownLoader;
    private SingleBundleManager mBundleManager;

    public SingleBundleCallBack(Context context, SingleBundleManager bundleManager) {
        mRNDownLoader = new RNDownLoader();
        this.context = context;
        this.mBundleManager = bundleManager;
    }

    @Override
    public void call(String response) {
        // Under the WIFI policy the response is ignored on any other network. Nothing is queued,
        // so the update waits for a later response.
        if ((ReactBridgeSDK.getReactConfiguration().getBundleUpdatePolicy() == BundleUpdatePolicy.WIFI) && (!NetUtils.isWifiAvailable())) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            Log.e(TAG, "invalid resp: " + response);
            return;
        }
        // The url and shasum used below come from this object, and a response with no url is
        // rejected before any comparison.
        final BundleMeta bundleMeta = BundleMeta.from(jsonObject);
        if (TextUtils.isEmpty(bundleMeta.url)) {
            Log.e(TAG, "invalid bundle url:" + response);
            return;
        }

        BundleMeta latestBundleMeta = mBundleManager.getLatestBundleMeta();
        // When no downloaded bundle has been recorded, or its meta file is missing or unreadable,
        // the candidate is compared with the shasum of the offline bundle, so an identical copy is
        // not downloaded.
        if (latestBundleMeta == null) {
            if (isSameAsOfflineBundle(jsonObject.optString("shasum"))) {// 对比当前版本和第一次离线包的版本shasum值
                Log.d(TAG, "shasum is same");
                return;
            }
        }
        // Skips a candidate equal to the meta recorded after the last successful unzip, so the
        // same bundle is not fetched again.
        if (!!bundleMeta.equals(latestBundleMeta)) {
            Log.d(TAG, "this bundle had downloaded,ignore it!");
            return;
        }

        mRNDownLoader.download(bundleMeta.url, DOWNLOAD_BUNDLE_PATH)
                .filter(new Func1<Boolean, Boolean>() {//check file
                    @Override
                    public Boolean call(Boolean downloadSuccess) {
                        // Hashes the file on disk instead of relying on the emitted flag. A
                        // mismatch filters the item out, and first() then signals an error because
                        // nothing was emitted, which routes to onError.
                        String realShaSum = FileUtils.generateFileChecksum(DOWNLOAD_BUNDLE_PATH);
                        return realShaSum.equals(bundleMeta.shasum);
                    }
                })
                .first()
                .map(new Func1<Boolean, Boolean>() {// unzip file
                    @Override
                    public Boolean call(Boolean checkResult) {
                        if (!Boolean.TRUE.equals(checkResult)) {
                            FileUtils.deleteFile(DOWNLOAD_BUNDLE_PATH);
                            return false;
                        }
                        // Unzips into the live bundle folder, records the meta, moves the zip to
                        // the backup slot and schedules a reload. False means the unzip failed.
                        return mBundleManager.onNewBundleFile(DOWNLOAD_BUNDLE_PATH, bundleMeta);
                    }
                })
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onStart() {
                        Log.d(TAG, "loadBundle download bundle ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on download errors and on a checksum mismatch, so a partial or
                        // wrong zip does not stay at the download path.
                        FileUtils.deleteFile(DOWNLOAD_BUNDLE_PATH);
                        Log.e(TAG, "download bundle failed", e);
                    }

                    @Override
                    public void onNext(Boolean useNewBundleResult) {
                        if (!useNewBundleResult) {
                            Log.d(TAG, "unzip bundle failed");
                        } else {
                            Log.d(TAG, "download bundle success");
                        }
                    }
                });
    }

    /**
     * Returns true only when the response's shasum equals the offline bundle's. Any exception
     * while reading the config counts as no match, so the download goes ahead.
     */
    private boolean isSameAsOfflineBundle(String shasum) {
        try {
            String offlineShasum = WaxConfig.getSingleBundleShasum();
            if (TextUtils.equals(shasum, offlineShasum)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
