/*
 * This model backs the email list contract. It sends a request for one address through the shared
 * ErRemoteClient, reads the bound-address list from ErEmailRefreshUtils, and writes that list back
 * as JSON under the "bound_email_json" key. ErEmailListPresenterImpl calls the remote method
 * first. On success it serializes its reduced list and passes it to saveBoundEmails.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.activity.contact.ErEmailListContract;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErEmailListModelImpl implements ErEmailListContract.Model {
    @Override
    public void requestEmailBinding(Context context, String email, Response.Listener<ErResponseStatus> responseListener, WacErrorListener errorListener){
        // Going by the code, the request sent is unbindMail. A success reaches the caller's
        // responseListener.
        ErRemoteClient.getInstance().unbindMail(
                email,
                responseListener,
                new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                    }
                }
        );
    }

    @Override
    public ArrayList<ErEmail> loadSavedEmails() {
        return ErEmailRefreshUtils.getBoundEmails();
    }

    @Override
    public void saveBoundEmails(String gson) {
        // ErEmailParsePresenter also writes this key through ErSaveModel, so both read and write
        // one stored list.
        ErDataSaveUtils.save("bound_email_json", gson);
    }
}
