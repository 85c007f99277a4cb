/*
 * Describes one request to load a bundle: its name, sub page, file path, a random uuid, a
 * force-reload flag and bundle info. create() builds it natively from a bundle name, looking up
 * the path and the in-use info. from() rebuilds it from a map sent by JavaScript, and
 * toNativeMap() sends it the other way. In Java, names carry an "@wac/" prefix, which from() adds
 * and toNativeMap() strips, so a map name "home" becomes "@wac/home" and back again.
 */
package com.lanrovan.android.rn.bridge.vo;

import android.support.annotation.Keep;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.lanrovan.android.rn.bridge.bundle.multi.BundleInfoManager;
import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundlePath;

import java.io.Serializable;
import java.util.UUID;

@Keep
public class BundleLoadDescription implements Serializable {

    public static final String KEY_NAME = "name";
    public static final String KEY_PAGE = "page";
    public static final String KEY_BUNDLE_PATH = "bundlePath";
    public static final String KEY_BUNDLE_INFO = "info";
    public static final String KEY_FORCE_RELOAD = "forceReload";
    public static final String KEY_UUID = "uuid";

    // with @wac/
    public String name;
    public String page;
    public String bundlePath;
    public String uuid;

    boolean forceReload = false;
    /**
     * Filled by create() with the in-use info, replaced by setForceReload with the on-disk info,
     * and left null by from().
     */
    BundleInfo info;

    private BundleLoadDescription() {
        // Each create() therefore gets a fresh uuid, whereas from() overwrites it with the value
        // in the map.
        uuid = UUID.randomUUID().toString();
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
        // Setting the flag also swaps info for the copy read from disk for this name, so name must
        // be set before this call.
        info = BundleInfoManager.getInstance().getBundleInfoFromDisk(name);
    }

    public static BundleLoadDescription create(String bundleName) {
        return create(bundleName, "");
    }

    public static BundleLoadDescription create(String bundleName, String subPage) {
        BundleLoadDescription description = new BundleLoadDescription();
        description.name = bundleName;
        description.page = subPage;
        description.bundlePath = SplitBundlePath.getBundlePath(bundleName);
        description.info = BundleInfoManager.getInstance().getInUseBundleInfo(bundleName);
        description.forceReload = false;
        return description;
    }

    public static BundleLoadDescription from(ReadableMap map) {
        BundleLoadDescription description = new BundleLoadDescription();
        description.name = map.getString(KEY_NAME);
        // The prefix is added unconditionally, so a map name that already starts with "@wac/" ends
        // up with it twice.
        description.name = "@wac/" + description.name;
        description.page = map.getString(KEY_PAGE);
        description.bundlePath = map.getString(KEY_BUNDLE_PATH);
        description.forceReload = map.getBoolean(KEY_FORCE_RELOAD);
        description.uuid = map.getString(KEY_UUID);
        return description;
    }

    public WritableNativeMap toNativeMap() {
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        // String.replace removes every occurrence of "@wac/", not just a leading one.
        writableNativeMap.putString(KEY_NAME, name.replace("@wac/", ""));
        writableNativeMap.putString(KEY_PAGE, page);
        writableNativeMap.putString(KEY_BUNDLE_PATH, bundlePath);
        writableNativeMap.putBoolean(KEY_FORCE_RELOAD, forceReload);
        writableNativeMap.putString(KEY_UUID, uuid);
        // The info key is only written when info is set, so descriptions built by from() omit it
        // unless setForceReload was called.
        if (info != null) {
            writableNativeMap.putString(KEY_BUNDLE_INFO, info.toString());
        }
        return writableNativeMap;
    }

}
