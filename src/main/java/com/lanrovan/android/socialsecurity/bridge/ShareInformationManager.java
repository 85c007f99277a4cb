/*
 * Keeps ShareData in memory through a lazily created singleton, keyed by title in a HashMap.
 * Putting a title that is already present replaces the earlier entry, get returns null for unknown
 * titles, and clear drops everything.
 */
package com.lanrovan.android.socialsecurity.bridge;

import com.lanrovan.android.socialsecurity.bridge.data.ShareData;

import java.util.HashMap;
import java.util.Map;

public class ShareInformationManager {
    private static ShareInformationManager instance;
    private Map<String, ShareData> shareDataMap = new HashMap<>();

    private ShareInformationManager() {
    }

    public static ShareInformationManager getInstance() {
        if (instance == null)
            instance = new ShareInformationManager();
        return instance;
    }

    public void putShareData(String title, ShareData shareData) {
        shareDataMap.put(title, shareData);
    }

    public ShareData getShareData(String title) {
        return shareDataMap.get(title);
    }

    public void clear() {
        shareDataMap.clear();
    }

}
