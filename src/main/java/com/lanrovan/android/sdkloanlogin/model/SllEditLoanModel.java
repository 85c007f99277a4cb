/*
 * Holds the loan detail being edited together with a cloned backup and a changed flag. It forwards
 * fetch, save, delete and account-id requests to the shared SllRemoteClient, which it gets with
 * the SDK context. Callers set or create the detail first, then call updateExisting and
 * backupDetail so that the backup keeps the state from before any edits. Results arrive through
 * the Volley listener or the WacErrorListener passed in.
 */
package com.lanrovan.android.sdkloanlogin.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkloanlogin.remote.SllRemoteClient;
import com.lanrovan.android.sdkloanlogin.vo.SllAccountIdData;
import com.lanrovan.android.sdkloanlogin.vo.SllJsonBoolean;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoan;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoanDetail;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class SllEditLoanModel {
    private boolean existing;
    private SllManualLoanDetail loanDetail;
    private SllManualLoanDetail detailBackup;
    private boolean detailChanged = false;

    public void updateExisting() {
        // An id above zero marks a detail already on the server. The flag does not update itself,
        // so recompute it after each setLoanDetail or createDetail.
        existing = getLoanDetail().getId() > 0;
    }

    public boolean isExisting() {
        return existing;
    }

    public void createDetail(long userId, String from, String source) {
        loanDetail = new SllManualLoanDetail(userId, from, source);
    }

    public void setLoanDetail(SllManualLoanDetail detail) {
        loanDetail = detail;
    }

    public SllManualLoanDetail getLoanDetail() {
        // Lazily creates an empty detail, so callers never receive null.
        if (loanDetail == null) {
            loanDetail = new SllManualLoanDetail();
        }
        return loanDetail;
    }

    public void backupDetail() {
        detailBackup = null;
        try {
            detailBackup = (SllManualLoanDetail) loanDetail.clone();
        } catch (Exception e) {
            // Any failure, including a null loanDetail, falls back to an empty detail rather than
            // leaving the backup null.
            detailBackup = new SllManualLoanDetail();
        }
    }

    public SllManualLoanDetail getDetailBackup() {
        // Takes the backup on first request if backupDetail was never called.
        if (detailBackup == null) {
            backupDetail();
        }
        return detailBackup;
    }

    public boolean isDetailChanged() {
        return detailChanged;
    }

    public void setDetailChanged(boolean detailChanged) {
        this.detailChanged = detailChanged;
    }

    public void fetchLoan(long id, Response.Listener<SllManualLoan> listener, WacErrorListener errorListener,
                          boolean isDebug) {
        SllRemoteClient.getInstance(SDKManager.getInstance().getContext()).fetchManualLoan(Long.valueOf(id), listener,
                errorListener, isDebug);
    }

    public void saveLoanDetail(SllManualLoanDetail detail, Response.Listener<SllJsonBoolean> listener,
                               WacErrorListener errorListener, int purpose) {
        SllRemoteClient.getInstance(SDKManager.getInstance().getContext()).addManualLoan(detail, listener,
                errorListener, purpose);
    }

    public void deleteLoan(long id, Response.Listener<SllJsonBoolean> listener, WacErrorListener errorListener,
                           int purpose) {
        // The second argument is always the empty string here.
        SllRemoteClient.getInstance(SDKManager.getInstance().getContext()).deleteManualLoan(id, "", listener,
                errorListener, purpose);
    }

    public void fetchAccountIdForLoan(SllManualLoanDetail detail, Response.Listener<SllAccountIdData> listener,
                                      WacErrorListener errorListener) {
        SllRemoteClient.getInstance(SDKManager.getInstance().getContext()).editManualLoan(detail, listener,
                errorListener);
    }

}
