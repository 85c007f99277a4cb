/*
 * This wrapper forwards two status queries, each keyed by a tid, to the shared ErRemoteClient.
 * Results and errors go straight to the caller's listeners.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErParseStatus;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ErRemoteModel {
    public void fetchParseStatus(String tid, Response.Listener<ErParseStatus> response, WacErrorListener errorListener) {
        ErRemoteClient.getInstance().queryParseStatus(tid, response, errorListener);
    }

    /**
     * ErEmailParsePresenter.fetchStatus calls this method. It reports the result to the view only
     * if a view is still attached.
     */
    public void fetchEmailStatus(String tid, Response.Listener<EmailStatus> emailStatusResponse, WacErrorListener errorListener) {
        ErRemoteClient.getInstance().queryEmailStatus(tid, emailStatusResponse, errorListener);
    }

}
