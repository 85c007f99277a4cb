/*
 * Keeps per-home values (a flag, two texts and a count) and per-home timestamps in the module's
 * BAAACache, always opened with the application context. All timestamps share one JSON object
 * under a single cache key, indexed by the home id as decimal text. recordTimestamp stamps an id
 * with the current time, and isFresh compares that stamp against the SDK timeout and evicts stale
 * ones. Each timestamp call reloads the object and writes the whole object back.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import android.content.Context;

import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAAACacheKey;

import org.json.JSONObject;

public class BAACacheHelper {

    public static void recordTimestamp(long homeId) {
        JSONObject timestamps = loadTimestamps();
        Context context = AppContextStatic.getContext();
        String cacheKey = BAAACacheKey.timestampsKey();
        try {
            // JSONException is checked, so it must be caught; the key is never null because it
            // comes from String.valueOf.
            timestamps.put(String.valueOf(homeId), System.currentTimeMillis());
        } catch (Exception ignored) {
        }
        BAAACache.get(context).put(cacheKey, timestamps);
    }

    public static JSONObject loadTimestamps() {
        String cacheKey = BAAACacheKey.timestampsKey();
        JSONObject obj = BAAACache.get(AppContextStatic.getContext()).getJSONObject(cacheKey);
        // A missing entry yields an empty object, so callers can read from or add to the result
        // without a null check.
        return obj != null ? obj : new JSONObject();
    }

    public static void saveFlag(long homeId, boolean value) {
        BAAACache.get(AppContextStatic.getContext()).put(
                BAAACacheKey.flagKey(homeId), value
        );
    }

    public static void saveText(long homeId, String text) {
        BAAACache.get(AppContextStatic.getContext()).put(
                BAAACacheKey.textKey(homeId), text
        );
    }

    public static void saveSecondaryText(long homeId, String text) {
        BAAACache.get(AppContextStatic.getContext()).put(
                BAAACacheKey.secondaryTextKey(homeId), text
        );
    }

    public static void saveCount(long homeId, int count) {
        BAAACache.get(AppContextStatic.getContext()).put(
                BAAACacheKey.countKey(homeId), count
        );
    }

    /**
     * A flag that was never saved reads as false.
     */
    public static boolean isFlagSet(long homeId) {
        return BAAACache.get(AppContextStatic.getContext())
                .getBoolean(BAAACacheKey.flagKey(homeId), false);
    }

    public static String getText(long homeId) {
        return BAAACache.get(AppContextStatic.getContext())
                .getString(BAAACacheKey.textKey(homeId));
    }

    public static String getSecondaryText(long homeId) {
        return BAAACache.get(AppContextStatic.getContext())
                .getString(BAAACacheKey.secondaryTextKey(homeId));
    }

    public static int getCount(long homeId) {
        return BAAACache.get(AppContextStatic.getContext()).getInt(BAAACacheKey.countKey(homeId));
    }

    public static boolean isFreshFor(long homeId) {
        return isFresh(String.valueOf(homeId));
    }

    /**
     * Fresh means a stamp exists and is not older than the timeout. For example, with a 30 second
     * timeout a stamp 31000 ms old gives 31000 > 30000, so the stamp is removed and false is
     * returned, while one exactly 30000 ms old is still fresh.
     */
    public static boolean isFresh(String key) {
        JSONObject timestamps = loadTimestamps();
        if (timestamps.has(key)) {
            // An unreadable stamp stays 0, which makes it look as old as the epoch, so it is
            // almost always treated as expired.
            long timestamp = 0;
            try {
                timestamp = timestamps.getLong(key);
            } catch (Exception ignored) {
            }
            if (System.currentTimeMillis() - timestamp > BAASDK.getSetting().getTimeoutSeconds() * 1000) {
                timestamps.remove(key);
                Context context = AppContextStatic.getContext();
                String cacheKey = BAAACacheKey.timestampsKey();
                BAAACache.get(context).put(cacheKey, timestamps);
                return false;
            }
            return true;
        }
        return false;
    }

}
