/*
 * Asks the user to confirm turning off automatic sync for one entry. The caller stores the entry
 * with setSyncEntry, and confirming passes it to the FinishLocation callback given at construction
 * before the base dismisses.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.content.Context;

import com.sdkebanklogin.R;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;

public class BAACloseAutoSyncDialog extends BAABaseAlertDialog {

    private FinishLocation finishLocation;

    private BACNbkDetailedEntry syncEntry;

    public BAACloseAutoSyncDialog(Context context, FinishLocation finishLocation) {
        super(context);
        this.finishLocation = finishLocation;
        setContent(R.string.baa_dig_close_auto_sync);
    }

    @Override
    public void onConfirm() {
        // Passes the entry last given to setSyncEntry, or null if none was set.
        finishLocation.onLocation(syncEntry);
        super.onConfirm();
    }

    public void setSyncEntry(BACNbkDetailedEntry syncEntry) {
        this.syncEntry = syncEntry;
    }

    public interface FinishLocation {
        void onLocation(BACNbkDetailedEntry syncEntry);
    }
}
