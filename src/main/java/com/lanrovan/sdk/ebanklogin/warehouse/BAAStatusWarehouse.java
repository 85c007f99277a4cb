/*
 * Keeps one shared map from entry id to a BillBaseResult status record, filled from
 * BAACacheHelper's timestamps while the user is logged in. Each setter goes through getResult,
 * which ignores invalid ids and creates an empty record for an unseen id, so any setter call also
 * registers that id. Before returning the map, getAllResult walks every record and cancels
 * BAABindLoader work for entries with status 888 whose cache is no longer fresh, and for status
 * 884 entries that lack a cached flag. refreshFromCache and clear replace the whole map.
 */
package com.lanrovan.sdk.ebanklogin.warehouse;

import android.support.annotation.Nullable;

import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.billbase.BillBaseAllResult;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAAACacheKey;

import java.util.HashMap;
import java.util.Iterator;

public class BAAStatusWarehouse {
    /**
     * Created eagerly, so the constructor's refreshFromCache runs once when the class loads; if
     * nobody is logged in then, the map stays empty until refreshFromCache is called again.
     */
    private static BAAStatusWarehouse instance = new BAAStatusWarehouse();
    /**
     * Replaced by refreshFromCache, clear and the error path in getAllResult, so a map returned
     * earlier by getAllResult is no longer updated after that.
     */
    private BillBaseAllResult allResult = new BillBaseAllResult();

    public static BAAStatusWarehouse getInstance() {
        return instance;
    }

    private BAAStatusWarehouse() {
        allResult = new BillBaseAllResult();
        refreshFromCache();
    }

    public void refreshFromCache() {
        // When logged out this returns early and leaves the current map as it is, without clearing
        // it.
        if (!SDKManager.getInstance().getUserBridge().isLogin()) {
            return;
        }
        // Rebuilt from scratch so that entries whose cache is no longer fresh drop out.
        allResult = new BillBaseAllResult();
        final Iterator<String> iteratorTemp = BAACacheHelper.loadTimestamps().keys();
        while (iteratorTemp.hasNext()) {
            String key = iteratorTemp.next();
            if (BAACacheHelper.isFresh(key)) {
                // setStatus also creates the record; keys that fail isValidKey are skipped
                // silently.
                setStatus(key, 888);
            }
        }
    }

    public BillBaseAllResult getAllResult() {
        try {
            final Iterator<String> iterator = allResult.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // handleResult never removes or changes records; it only cancels loader work and
                // logs or reports.
                handleResult(key, getResult(key));
            }
        } catch (Exception e) {
            Log.e("BAABindLoaderallStatusB", "bank all error " + e.getMessage());
            allResult = new BillBaseAllResult();
        }
        Log.e("BAABindLoaderallStatusB", "bank all  " + (allResult == null ? "null" : allResult.toString()));
        return allResult;
    }

    public void setStatus(String entryId, int status) {
        BillBaseResult billBaseResult = getResult(entryId);
        // Invalid ids make every setter a no-op.
        if (null != billBaseResult) {
            // The sync time is stamped only on a change into 886. Example: 880 then 886 stamps the
            // time; a second 886 keeps the first time.
            if (billBaseResult.getStatus() != 886 && status == 886) {
                billBaseResult.setSyncTime(System.currentTimeMillis());
            }
            billBaseResult.setStatus(status);
        }
    }

    public void setMessage(String entryId, String message) {
        BillBaseResult bankBillBaseResult = getResult(entryId);
        if (null != bankBillBaseResult) {
            bankBillBaseResult.setMessage(message);
        }
    }

    public void setRefreshTime(String entryId, long refreshTime) {
        BillBaseResult bankBillBaseResult = getResult(entryId);
        if (null != bankBillBaseResult) {
            bankBillBaseResult.setRefreshTime(refreshTime);
        }
    }

    public void setSyncTime(String entryId, long syncTime) {
        BillBaseResult bankBillBaseResult = getResult(entryId);
        if (null != bankBillBaseResult) {
            bankBillBaseResult.setSyncTime(syncTime);
        }
    }

    public void setNextTime(String entryId, long nextTime) {
        BillBaseResult bankBillBaseResult = getResult(entryId);
        if (null != bankBillBaseResult) {
            bankBillBaseResult.setNextTime(nextTime);
        }
    }

    public void setPendingStatus(String entryId) {
        // 880 is one of the two statuses that hasValidStatus reports as not valid.
        setStatus(entryId, 880);
    }

    /**
     * Returns the result for a valid entry id, creating an empty one if none exists yet.
     */
    @Nullable
    private BillBaseResult getResult(String entryId) {
        if (!isValidKey(entryId)) {
            return null;
        }
        if (!allResult.has(entryId)) {
            allResult.putResult(entryId, new BillBaseResult());
        }
        return allResult.getResult(entryId);
    }

    public boolean hasValidStatus(String key) {
        // Checking has first means a query never creates a record, unlike getResult.
        if (!allResult.has(key)) {
            return false;
        } else {
            BillBaseResult result = getResult(key);
            // Null comes back only when the key fails isValidKey.
            if (result == null) {
                return false;
            }
            return result.getStatus() != 880 && result.getStatus() != 888;
        }
    }

    private void handleResult(String key, BillBaseResult result) {
        if (result.getStatus() == 888) {
            // A stale 888 entry has its loader work cancelled by numeric id, but its status stays
            // 888.
            if (!BAACacheHelper.isFresh(key)) {
                long id = Long.parseLong(key);
                LoadManager.getInstance().pinLoader(BAABindLoader.class).cancelByEntryId(id);
                Log.e("BAABindLoaderallStatusB", "entry avoid" + key);
                Log.e("BAABindLoaderallStatusB", "bank all avoid " + (allResult == null ? "null" : allResult.toString()));
            }
        } else if (result.getStatus() == 884) {
            // Reads a per-entry boolean from BAAACache, defaulting to false, so a missing flag
            // also triggers the cancel and the MAIN_REFRESH_NUMBER_NOINPUT event.
            boolean verifyPushed = BAAACache.get(AppContextStatic.getContext()).getBoolean(BAAACacheKey.forEntry(key), false);
            if (!verifyPushed) {
                // Errors here are swallowed, unlike in the 888 branch, where they reach
                // getAllResult and reset the map.
                try {
                    long id = Long.parseLong(key);
                    LoadManager.getInstance().pinLoader(BAABindLoader.class).cancelByEntryId(id);
                    HashMap<String, String> pointParams = new HashMap<>();
                    pointParams.put("entryId", key);
                    CbPointUtil.onEvent("MAIN_REFRESH_NUMBER_NOINPUT", pointParams);
                } catch (Exception e) {
                }
            }
        }
    }

    private boolean isValidKey(String key) {
        // Rejects empty keys, the text "null", "0" and anything with '-', such as "-5". "123"
        // passes, and so does "abc", which later fails Long.parseLong.
        return !StrUtils.isEmpty(key) && !"null".equals(key) && !"0".equals(key) && !key.contains("-");
    }

    public void clear() {
        // Unlike refreshFromCache, this skips the login check and does not reseed from the cache.
        allResult = new BillBaseAllResult();
    }
}
