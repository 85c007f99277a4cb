/*
 * Manages the single hot-updated React Native bundle on disk. A downloaded zip is unzipped into a
 * config folder, its meta is recorded as the latest, and the zip and meta are kept as a backup. A
 * persisted success flag is cleared before each unzip and set again only after it succeeds, so
 * ensureBundleFile can detect an interrupted or failed unzip and restore the backup. After a new
 * bundle is in place, the React context is recreated from getBaseBundle on the UI thread, timed by
 * the configured reload policy.
 */
package com.lanrovan.android.rn.bridge.bundle.single;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.rn.bridge.BundleReloadActionFactory;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.IBundleEntry;
import com.lanrovan.android.rn.bridge.compat.ReactInstanceManagerCompat;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.ObservableHelper;
import com.lanrovan.android.rn.bridge.util.PrefsUtil;
import com.lanrovan.android.rn.bridge.vo.BundleMeta;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;

public class SingleBundleManager implements IBundleEntry {
    private static final String KEY_BUNDLE_SUCCESS_TAG = "__BUNDLE_SUCCESS_TAG__" + SDKManager.getInstance().getKeySuffix();

    /**
     * Folder the zip is extracted into. It is wiped before every unzip and again after a failed
     * one.
     */
    private static final String mBundlePath = ScheduleConfigSDK.getConfigFile("rn-bridge").getAbsolutePath();

    /**
     * Holds the backup zip and both meta files, and clearHotLoadBundle removes it whole.
     */
    private static final String BUNDLE_META_ROOT_PATH = ScheduleConfigSDK.getConfigFile("rn-bridge-info").getAbsolutePath();

    /**
     * the pre version downloaded bundle file
     */
    private final static String PRE_VERSION_DOWNLOAD_BUNDLE_PATH = BUNDLE_META_ROOT_PATH + "/bundle.bak";
    private final static String PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH = BUNDLE_META_ROOT_PATH + "/bundle.bak.meta";

    /**
     * the latest bundle meta
     */
    private final static String LAST_BUNDLE_META = BUNDLE_META_ROOT_PATH + "/latest_bundle.meta";

    @Override
    public synchronized void ensureBundleFile() {
        // Defaults to true, so with no flag stored, recovery is skipped. False means the last
        // useBundle started but did not finish successfully.
        boolean isLastSuccess = PrefsUtil.getBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, true);
        if (!isLastSuccess) {
            recovery();
        }
    }

    public boolean onNewBundleFile(String zipFilePath, BundleMeta newBundleMeta) {
        // Backup and reload happen only after a successful unzip. The zip is renamed, so
        // afterwards the download path no longer holds it.
        if (useBundle(zipFilePath, newBundleMeta)) {
            backUp(zipFilePath, newBundleMeta);
            scheduleReloadBundle();
            return true;
        }

        return false;
    }

    private boolean useBundle(String zipFilePath, BundleMeta bundleMeta) {
        // A missing zip returns false before the flag is touched. During recovery with no backup,
        // the flag therefore stays false and recovery is tried again on the next ensureBundleFile.
        if (!new File(zipFilePath).exists()) {
            return false;
        }
        // Cleared before the old folder is deleted, so a crash anywhere between here and the
        // success write leaves false for the next start.
        PrefsUtil.putBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, false);
        FileUtils.deleteFolder(mBundlePath);
        boolean ret = FileUtils.unzip(zipFilePath, mBundlePath);
        if (ret) {
            setLatestBundleMeta(bundleMeta);

            PrefsUtil.putBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, true);
        } else {
            // Removes a partial extraction and leaves the bundle folder empty.
            FileUtils.deleteFolder(mBundlePath);
        }
        return ret;
    }

    @VisibleForTesting
    public void scheduleReloadBundle() {
        // Without an existing React instance there is nothing to reload, so the method returns.
        if (!ReactBridgeSDK.getReactNativeHost().hasInstance()) {
            return;
        }

        // The factory decides when the runnable runs, based on the configured reload policy. The
        // recreate itself is always posted to the UI thread.
        BundleReloadActionFactory
                .create(ReactBridgeSDK.getReactConfiguration().getBundleReloadPolicy())
                .call(new Runnable() {
                    @Override
                    public void run() {
                        ObservableHelper.runOnUiThread(new Action0() {
                            @Override
                            public void call() {
                                try {
                                    ReactInstanceManagerCompat.compatRecreateReactContextInBackground(getBaseBundle());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If recreating the context throws, the host's doClear is
                                    // called.
                                    ReactBridgeSDK.getReactNativeHost().doClear();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Keeps the just-applied zip and its meta as the target that recovery restores.
     */
    private void backUp(String bundleFilePath, BundleMeta bundleMeta) {
        FileUtils.rename(bundleFilePath, PRE_VERSION_DOWNLOAD_BUNDLE_PATH);
        saveBundleMeta(bundleMeta, PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH);
    }

    private void recovery() {// RN bundle loaded failed last time,recovery to the pre version
        BundleMeta bundleMeta = readBundleMeta(PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH);
        useBundle(PRE_VERSION_DOWNLOAD_BUNDLE_PATH, bundleMeta);
    }

    public BundleMeta getLatestBundleMeta() {
        return readBundleMeta(LAST_BUNDLE_META);
    }

    @Override
    public String getBaseBundle() {
        // The zip must contain bundle/index.android.bundle at its root for this path to resolve
        // after unzipping.
        return mBundlePath + File.separator + "bundle" + File.separator + "index.android.bundle";
    }

    private void setLatestBundleMeta(BundleMeta bundleMeta) {
        saveBundleMeta(bundleMeta, LAST_BUNDLE_META);
    }

    private void saveBundleMeta(BundleMeta bundleMeta, String filePath) {
        // Written as Gson's JSON form of BundleMeta, and readBundleMeta parses it back with
        // BundleMeta.from.
        FileUtils.saveTo(new Gson().toJson(bundleMeta).getBytes(), filePath);
    }

    /**
     * Static, so it runs without a manager. It removes the backup, both meta files and the
     * extracted bundle, but leaves the success flag unchanged.
     */
    public static void clearHotLoadBundle() {
        FileUtils.deleteDirectory(BUNDLE_META_ROOT_PATH);
        FileUtils.deleteFolder(mBundlePath);
    }

    /**
     * Returns null when the file is missing, empty or not valid JSON, so callers treat all three
     * cases as no recorded meta.
     */
    private BundleMeta readBundleMeta(String bundleMetFilePath) {
        if (!new File(bundleMetFilePath).exists()) {
            return null;
        }

        String bundleMeta = FileUtil.readFile(bundleMetFilePath);
        if (TextUtils.isEmpty(bundleMeta)) {
            return null;
        }

        try {
            return BundleMeta.from(new JSONObject(bundleMeta));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
