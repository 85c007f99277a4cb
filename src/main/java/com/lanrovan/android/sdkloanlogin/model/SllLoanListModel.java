/*
 * Fetches loan lists through the shared SllRemoteClient. The two methods differ only in the filter
 * string, which is empty for all loans and life for the life subset, and both pass the caller's
 * listeners and debug flag through unchanged.
 */
package com.lanrovan.android.sdkloanlogin.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkloanlogin.remote.SllRemoteClient;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class SllLoanListModel {
    public void fetchAllLoans(Response.Listener<SllListLoanGroup> listener, WacErrorListener errorListener, boolean isDebug) {
        SllRemoteClient.getInstance(SDKManager.getInstance().getContext()).fetchLoanList("", listener, errorListener, isDebug);
    }

    public void fetchLifeLoans(Response.Listener<SllListLoanGroup> listener, WacErrorListener errorListener, boolean isDebug) {
        SllRemoteClient.getInstance(SDKManager.getInstance().getContext()).fetchLoanList("life", listener, errorListener, isDebug);
    }
}
