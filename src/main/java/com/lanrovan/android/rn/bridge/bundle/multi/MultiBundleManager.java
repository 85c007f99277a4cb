/*
 * Manages bundle files on disk under filesDir/multi_bundle/<app version>, so each app version has
 * its own tree. onNewBundleFile parks downloads in the upgrade folder. ensureBundleFile later
 * unpacks parked bundles into per-SDK folders; it copies them to backup if all succeed, or
 * restores each of them from backup, and then empties the upgrade folder. A preference flag holds
 * the name of the bundle being unpacked and is cleared after success, so an unpack that was cut
 * short is restored from backup on the next ensureBundleFile.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.text.TextUtils;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.IBundleEntry;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.PrefsUtil;
import com.lanrovan.android.rn.bridge.vo.BundleMetaV2;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MultiBundleManager implements IBundleEntry{

    public static final String rootDir;

    static {
        // Runs on class load and also points InUseBundleMetaManager at this root, so its file
        // lives in the same versioned tree.
        rootDir = SDKManager.getInstance()
                .getContext()
                .getFilesDir()
                + File.separator + "multi_bundle" + File.separator
                + SDKManager.getInstance().getAppVersion();

        InUseBundleMetaManager.get().init(rootDir);
    }

    private static final String KEY_BUNDLE_SUCCESS_TAG = "__MULTI_BUNDLE_FLAG__";

    private static final String mRecoveryRootDir = rootDir + File.separator + "backup";

    private static final String mToUpgradeDir = rootDir + File.separator + "upgrade";

    public static final String TAG = "MultiBundleManager";

    /**
     * Rejects names whose target zip would land outside the upgrade folder, e.g. "../a". Returns
     * true once the move is attempted, without checking the rename result.
     */
    public synchronized boolean onNewBundleFile(String source,
            BundleMetaV2 newMeta) {
        if (!isInsideDir(mToUpgradeDir, mToUpgradeDir + File.separator
                + newMeta.rn.name + ".zip")) {
            return false;
        }
        moveToUpgradeDir(source, newMeta);
        return true;
    }

    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    public synchronized void deleteAllUpgradeBundleZip() {
        Log.d(TAG, "deleteAllUpgradeBundleZip");
        FileUtils.deleteFolder(mToUpgradeDir);
    }


    private void moveToUpgradeDir(String source, BundleMetaV2 newMeta) {
        File upgradeDir = new File(mToUpgradeDir);
        if (!upgradeDir.exists()) {
            upgradeDir.mkdirs();
        }
        FileUtils.rename(source, mToUpgradeDir + File.separator
                + newMeta.rn.name + ".zip");
        FileUtils.saveJson(newMeta, mToUpgradeDir + File.separator
                + newMeta.rn.name + ".meta");
    }

    private void makeUpgradeWork() {
        Log.d(TAG, "makeUpgradeWork");
        File metaFileDir = new File(mToUpgradeDir, "@wac");
        if (metaFileDir.exists()) {
            File[] metas = metaFileDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.getName().endsWith(".meta");
                }
            });

            if (metas.length > 0) {
                boolean rtn = true;
                List<BundleMetaV2> metaList = new ArrayList<>();
                for (File meta : metas) {
                    BundleMetaV2 newMata = FileUtils.readJson(
                            meta.getAbsolutePath(), BundleMetaV2.class);
                    metaList.add(newMata);
                    String sdkZip = mToUpgradeDir + File.separator
                            + newMata.rn.name + ".zip";
                    rtn &= useBundle(sdkZip, newMata);
                }

                if (rtn) {
                    for (BundleMetaV2 meta : metaList) {
                        String sdkZip = mToUpgradeDir + File.separator
                                + meta.rn.name + ".zip";
                        backUp(sdkZip, meta);
                    }
                }else {
                    for (BundleMetaV2 meta : metaList) {
                        recovery(meta.rn.name);
                    }
                }

                deleteAllUpgradeBundleZip();
            }
        }
    }

    /**
     * Sets the flag to the bundle name before the old folder is deleted, and clears it only after
     * a successful unzip and meta update. A crash or failure in between leaves the name for
     * ensureBundleFile to recover.
     */
    private boolean useBundle(String source, BundleMetaV2 bundleMeta) {
        File file = new File(source);
        boolean rtn = false;
        if (!file.exists()){
            return false;
        }
        if (!isInsideDir(rootDir, getSDKRootDir(bundleMeta.rn.name))) {
            return false;
        }
        Log.d(TAG, "useBundle " +bundleMeta.rn.name);
        PrefsUtil.putString(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, bundleMeta.rn.name);
        //升级
        String sdkPath = getSDKRootDir(bundleMeta.rn.name);
        FileUtils.deleteFolder(sdkPath);
        rtn = FileUtils.unzip(source, sdkPath);
        if (rtn) {
            InUseBundleMetaManager.get().setInUseBundleMeta(bundleMeta);
            PrefsUtil.putString(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, "");
        }

        return rtn;
    }

    /**
     * Moves the zip that was just applied into backup, so backup holds the last set that all
     * unzipped successfully.
     */
    private void backUp(String source, BundleMetaV2 newMeta) {
        FileUtils.rename(source, getBackupSDKZipPath(newMeta.rn.name));
        FileUtils.saveJson(newMeta,
                getBackupSDKMetaFilePath(newMeta.rn.name));
    }

    /**
     * 使用备份目录中的zip包与meta信息恢复指定sdk
     */
    private void recovery(String sdkName) {
        BundleMetaV2 lastBundleMeta = FileUtils.readJson(getBackupSDKMetaFilePath(sdkName), BundleMetaV2.class);
        useBundle(getBackupSDKZipPath(sdkName), lastBundleMeta);
    }

    @Override
    public synchronized void ensureBundleFile() {
        // Read before makeUpgradeWork, which rewrites the flag, so this is the name left by an
        // earlier interrupted run.
        String sdkName = PrefsUtil.getString(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG);
        makeUpgradeWork();
        if (!TextUtils.isEmpty(sdkName)) {
            recovery(sdkName);
        }
    }

    @Override
    public String getBaseBundle() {
        return "assets://base.bundle";
    }

    /**
     * With no extracted folder for the SDK, falls back to the bundle shipped in assets; otherwise
     * returns <root>/<name>/bundle/sdk.bundle.
     */
    public String getSDKBundlePath(String sdkName) {
        File extractedSDKRootPath = new File(getSDKRootDir(sdkName));
        if (!extractedSDKRootPath.exists()) { //本地没有解压目录，加载assets目录中的
            return "assets://" + BundleMetaV2.getModuleName(sdkName)
                    + ".bundle";
        }

        return getExtractSDKDir(sdkName) + File.separator + "sdk.bundle";
    }

    public String getBundleInfoName(String sdkName) {
        return BundleMetaV2.getModuleName(sdkName) + ".bundle.info";
    }

    public String getSDKRootDir(String sdkName) {
        return new File(rootDir, sdkName).getAbsolutePath();
    }

    private String getExtractSDKDir(String sdkName) {
        return getSDKRootDir(sdkName) + File.separator + "bundle";
    }

    private String getBackupSDKZipPath(String sdkName) {
        return mRecoveryRootDir + File.separator + sdkName + ".zip";
    }

    private String getBackupSDKMetaFilePath(String sdkName) {
        return mRecoveryRootDir + File.separator + sdkName + ".meta";
    }

    public String getExtractSDKBundleInfoPath(String sdkName) {
        return getExtractSDKDir(sdkName) + File.separator + "bundle.info";
    }



}
