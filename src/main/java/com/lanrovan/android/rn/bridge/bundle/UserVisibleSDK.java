/*
 * Tracks which RN pages are visible and which one was resumed last. onResume adds the name and
 * makes it current. onStop removes the name but leaves the current name unchanged. getCurrentWax
 * returns the in-use bundle info for the current name.
 */
package com.lanrovan.android.rn.bridge.bundle;

import android.text.TextUtils;

import com.lanrovan.android.rn.bridge.bundle.multi.BundleInfoManager;
import com.lanrovan.android.rn.bridge.vo.BundleInfo;

import java.util.HashSet;
import java.util.Set;

public class UserVisibleSDK {
    private static Set<String> sdks = new HashSet<>();
    private static String sCurrentRNName;

    public static synchronized void onResume(String rnName) {
        //支持同一个页面重复resume
        sdks.remove(rnName);
        sdks.add(rnName);
        setCurrentSDK(rnName);
    }

    public static synchronized void onStop(String rnName) {
        sdks.remove(rnName);
    }

    public static Set<String> getSDKList() {
        // Returns the live set itself rather than a copy, and reads it without taking the class
        // lock.
        return sdks;
    }

    public static synchronized void setCurrentSDK(String rnName) {
        sCurrentRNName = rnName;
    }

    public static BundleInfo getCurrentWax() {
        // A null or empty current name returns null without querying BundleInfoManager.
        if (TextUtils.isEmpty(sCurrentRNName)) {
            return null;
        }
        return BundleInfoManager.getInstance().getInUseBundleInfo(sCurrentRNName);
    }
}
