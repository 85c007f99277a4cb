/*
 * Keeps the active bundle metadata in a JSON file under the multi-bundle directory, with an
 * in-memory copy loaded from that file on first use. During update checks it decides whether each
 * fetched bundle is new. A bundle is new when no active entry has its name and its shasum differs
 * from the offline one, or when its url or shasum differs from the active entry.
 * setActiveBundleMetas writes the list and then replaces WaxManager's wax list if any wax name is
 * missing or has a different version. clear drops the in-memory list, the file and the wax list.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.configsdk.WaxManager;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActiveBundleMetaManager {
    private final static String TAG = "bundleUpgrade";

    /**
     * Stays null until the file is first read or a save succeeds.
     */
    private List<WaxBundle> mList;

    private String mInfoFile;

    private static ActiveBundleMetaManager sActiveBundleMetaManager;

    static {
        sActiveBundleMetaManager = new ActiveBundleMetaManager();
    }

    private ActiveBundleMetaManager() {
        mInfoFile = SplitBundlePath.MULTI_BUNDLE_DIR + File.separator + "info";
    }

    public static ActiveBundleMetaManager get() {
        return sActiveBundleMetaManager;
    }

    public void setActiveBundleMetas(List<WaxBundle> list) {
        // A copy is saved, so later changes to the caller's list do not reach the cache.
        save(new ArrayList<>(list));
        ensureCurrentWaxList(list);
    }

    private synchronized void save(List<WaxBundle> list) {
        // The in-memory list changes only after the file write succeeds, so a failed write leaves
        // the previous list in use.
        if (FileUtils.saveJson(list, mInfoFile)) {
            mList = new ArrayList<>(list);
        }
    }

    public
    @Nullable
    WaxBundle getActiveBundleMeta(String name) {
        List<WaxBundle> list = getActiveBundleList();
        if (list != null) {
            for (WaxBundle bundleMeta : list) {
                // The first entry whose rn.name matches is returned; later entries with the same
                // name are never seen.
                if (bundleMeta.rn.name.equals(name)) {
                    return bundleMeta;
                }
            }
        }

        return null;
    }

    public List<WaxBundle> getActiveBundleMetas() {
        List<WaxBundle> list = getActiveBundleList();
        if (list != null) {
            // The unmodifiable view wraps the cached list, so a later save that replaces mList
            // does not change a view already handed out.
            return Collections.unmodifiableList(list);
        }

        return Collections.emptyList();
    }

    private
    @Nullable
    synchronized List<WaxBundle> getActiveBundleList() {
        // Once mList is non-null the file is not read again. If readJson gives null, mList stays
        // null and the next call reads the file again.
        if (mList != null) {
            return mList;
        } else {
            Type type = new TypeToken<List<WaxBundle>>() {
            }.getType();
            mList = FileUtils.readJson(mInfoFile, type);
        }

        return mList;
    }

    public void filterNewBundle(List<WaxBundle> list) {
        // Removal goes through the iterator so the list can shrink while it is being walked.
        for (Iterator<WaxBundle> it = list.iterator(); it.hasNext(); ) {
            WaxBundle bundle = it.next();
            if (!ActiveBundleMetaManager.get().isNewBundle(bundle)) {
                it.remove();
            }
        }
    }

    public boolean isNewBundle(WaxBundle waxBundle) {
        WaxBundle activeBundleMeta = ActiveBundleMetaManager.get().getActiveBundleMeta(waxBundle.rn.name);
        boolean isNew;
        if (activeBundleMeta == null) {
            // With no active entry, an offline bundle whose shasum matches means there is nothing
            // to download. For example, no active entry plus offline shasum equal to the fetched
            // one gives false.
            if (isSameAsOfflineBundle(waxBundle)) {
                if (Log.debug) {
                    Log.d(TAG, String.format("%s:%s shasum 一致", waxBundle.rn.name, waxBundle.rn.version));
                }
                // 已经与离线包一致，无需下载
                isNew = false;
            } else {
                isNew = true;
            }
        } else {
            // Both url and shasum must match the active entry. For example, the same url with a
            // different shasum gives true.
            isNew = !(waxBundle.url.equals(activeBundleMeta.url)
                    && waxBundle.shasum.equals(activeBundleMeta.shasum));

            if (!isNew) {
                if (Log.debug) {
                    Log.d(TAG, "bundle " + waxBundle.rn.name + " 已经是最新!");
                }
            }
        }
        return isNew;
    }

    public boolean isSameAsOfflineBundle(WaxBundle rnBundle) {
        try {
            // If looking up the offline shasum throws, the bundle counts as different and so as
            // new. TextUtils.equals treats two null shasums as equal.
            String shasum = WaxConfig.getShasum(rnBundle.rn.name);
            if (TextUtils.equals(rnBundle.shasum, shasum)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void ensureCurrentWaxList(List<WaxBundle> waxBundlesFromTrinity) {
        boolean needUpdate = false;
        for (WaxBundle waxBundle : waxBundlesFromTrinity) {
            //在waxlist中找不到相同name的,或者version不同的,需要update
            List<Wax> currentWaxList = WaxManager.getInstance().getWaxList();
            boolean findSameAsBundle = false;
            if (currentWaxList != null && !currentWaxList.isEmpty()) {
                for (Wax wax : currentWaxList) {
                    // Scanning continues after a match, so any entry with this name and a
                    // different version sets needUpdate.
                    if (waxBundle.wax.name.equals(wax.getName())) {
                        findSameAsBundle = true;
                        if (!waxBundle.wax.version.equals(wax.getVersion())) {
                            needUpdate = true;
                        }
                    }
                }
            }
            if (!findSameAsBundle) {
                needUpdate = true;
            }
            // The first bundle that needs an update ends the scan.
            if (needUpdate) {
                break;
            }
        }
        if (needUpdate) {
            // The whole wax list is replaced with one Wax per fetched bundle, in the same order;
            // for example, three bundles give an array of three.
            Wax[] waxList = new Wax[waxBundlesFromTrinity.size()];
            for (int i = 0; i < waxBundlesFromTrinity.size(); i++) {
                WaxBundle waxBundle = waxBundlesFromTrinity.get(i);
                waxList[i] = new Wax(waxBundle.wax.name, waxBundle.wax.version);
            }
            WaxManager.getInstance().saveWaxList(waxList);
        }
    }

    public void clear() {
        mList = null;
        FileUtils.deleteFile(mInfoFile);
        WaxManager.getInstance().clearWaxList();
    }
}
