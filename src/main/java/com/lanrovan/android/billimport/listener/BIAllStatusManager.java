package com.lanrovan.android.billimport.listener;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.sdk.billbase.BillBaseAllResult;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import org.json.JSONException;

import java.util.Iterator;

/**
 * The import states of all mailboxes and e-bank entries, each as its JSON text by account or
 * entry id. Collecting them also lets the mailboxes that wait for their bills ask again.
 */
public class BIAllStatusManager {

    private static final BIAllStatusManager instance = new BIAllStatusManager();

    public static BIAllStatusManager getInstance() {
        return instance;
    }

    public BillBaseAllResult refreshStatus() {
        BillBaseAllResult all = new BillBaseAllResult();
        BillBaseAllResult emails = EmailRefreshSDK.getBillResult();
        for (Iterator<String> keys = emails.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                all.put(key, emails.opt(key));
            } catch (JSONException ignored) {
                // keys are never null
            }
        }
        BillBaseAllResult banks = BAAStatusWarehouse.getInstance().getAllResult();
        for (Iterator<String> keys = banks.keys(); keys.hasNext(); ) {
            String key = keys.next();
            all.addResult(key, (BillBaseResult) banks.opt(key));
        }
        return all;
    }
}
