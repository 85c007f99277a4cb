/*
 * Caches the BundleInfo of each bundle name, read from that bundle's info file. getInUseBundleInfo
 * reads the file the first time a name is used and keeps the result. onBundleLoad removes the
 * entry, so the next lookup reads the file again.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.BundleInfo;

import java.util.HashMap;
import java.util.Map;

public class BundleInfoManager {
    private static BundleInfoManager bundleInfoManager;

    static {
        bundleInfoManager = new BundleInfoManager();
    }

    public static BundleInfoManager getInstance() {
        return bundleInfoManager;
    }

    /**
     * A plain HashMap, accessed without locking in this class.
     */
    private Map<String, BundleInfo> mInfoMap;

    private BundleInfoManager() {
        mInfoMap = new HashMap<>();
    }

    public void onBundleLoad(String rnName) {
        //TODO 异步线程读文件，同步线程取值
        mInfoMap.remove(rnName);
    }

    public
    @Nullable
    BundleInfo getInUseBundleInfo(String rnName) {
        BundleInfo infoInuse = mInfoMap.get(rnName);
        if (infoInuse == null) {
            infoInuse = getBundleInfoFromDisk(rnName);
            // A null result is stored as well, so the next call finds null and reads the disk
            // again.
            mInfoMap.put(rnName, infoInuse);
        }
        return mInfoMap.get(rnName);
    }

    public
    @Nullable
    BundleInfo getBundleInfoFromDisk(String rnName) {
        String infoPath = SplitBundlePath.getBundleInfoPath(rnName);
        String content = FileUtils.getContent(ReactBridgeSDK.getApplication(), infoPath);
        // Gson.fromJson returns null for null content.
        return new Gson().fromJson(content, BundleInfo.class);
    }
}
