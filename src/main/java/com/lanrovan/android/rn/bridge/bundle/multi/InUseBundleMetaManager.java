/*
 * Keeps the list of bundle metadata in use, one entry per rn.name, in a JSON file named
 * inuse_sdk.meta under the directory given to init, with an in-memory copy. init must run before
 * any read or write because it sets the file path; MultiBundleManager's static initializer calls
 * it. Reads load the file once and then serve the cached list. A write replaces the file and
 * updates the cache only when the save succeeds.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.BundleMetaV2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InUseBundleMetaManager {

    private String sInUseSDKMetaFilePath;

    private static InUseBundleMetaManager sInUseBundleMetaManager = new InUseBundleMetaManager();

    private List<BundleMetaV2> mList;

    public void init(String rootDir) {
        sInUseSDKMetaFilePath = rootDir + File.separator + "inuse_sdk.meta";
    }

    private InUseBundleMetaManager() {

    }

    public static InUseBundleMetaManager get() {
        return sInUseBundleMetaManager;
    }

    /**
     * Copies the current list, drops any entry with the same rn.name and appends the new one, so
     * each name appears once and the latest meta sits last.
     */
    public void setInUseBundleMeta(BundleMetaV2 bundleMetaV2) {
        List<BundleMetaV2> metaList = getInUseBundleList();
        if (metaList == null) {
            metaList = new ArrayList<>();
        }

        List<BundleMetaV2> tmpMetaList = new ArrayList<>(metaList);
        for (Iterator<BundleMetaV2> it = tmpMetaList.iterator(); it.hasNext(); ) {
            BundleMetaV2 cur = it.next();
            if (cur.rn.name.equals(bundleMetaV2.rn.name)) {
                it.remove();
            }
        }

        tmpMetaList.add(bundleMetaV2);

        save(tmpMetaList);
    }

    /**
     * If writing fails, the cache keeps the old list, so memory and file still agree.
     */
    private void save(List<BundleMetaV2> list){
        if (FileUtils.saveJson(list, sInUseSDKMetaFilePath)){
            mList = list;
        }
    }

    @Nullable
    public BundleMetaV2 getInUseBundleMeta(String sdkName) {
        List<BundleMetaV2> list = getInUseBundleList();
        if (list != null) {
            for (BundleMetaV2 v : list) {
                if (v.rn.name.equals(sdkName)) {
                    return v;
                }
            }
        }

        return null;
    }

    /**
     * A null result from readJson leaves the cache empty, so the file is read again on the next
     * call.
     */
    @Nullable
    private List<BundleMetaV2> getInUseBundleList() {
        if (mList != null){
            return mList;
        }else {
            Type type = new TypeToken<List<BundleMetaV2>>() {
            }.getType();
            mList = FileUtils.readJson(sInUseSDKMetaFilePath, type);
            return mList;
        }
    }
}
