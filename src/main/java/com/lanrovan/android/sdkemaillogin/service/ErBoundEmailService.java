/*
 * Background service that runs two independent requests when the SDK user has a token: one for the
 * bound-email list and one for the support-email list. Each list is cached as Gson JSON through
 * ErDataSaveUtils. Each callback, on success or on error, sets its own loaded flag and stops the
 * service only if the other flag is already set. The service therefore lives until both requests
 * have finished, in either order. Without a token it stops at once.
 */
package com.lanrovan.android.sdkemaillogin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListSupportEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErBoundEmailService extends Service {

    /**
     * Completion flags shared by the two request callbacks. A flag is set on error as well as on
     * success, so a failed request never keeps the service running.
     */
    public boolean boundEmailsLoaded = false, supportEmailsLoaded = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both requests are skipped when the token is empty; stopping at this point is needed
        // because no callback will ever run to stop the service.
        if (!StrUtils.isEmpty(SDKManager.getInstance().getUserInfo().getToken())) {
            fetchBoundEmails();
            fetchSupportEmails();
        } else {
            stopSelf();
        }
        // With START_NOT_STICKY the service is not recreated if the process dies mid-fetch; the
        // next explicit start repeats both fetches.
        return START_NOT_STICKY;
    }

    private void fetchSupportEmails() {
        ErRemoteClient.getInstance().fetchSupportList(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleSupportEmails((ErListSupportEmail) response);
            }
            public void handleSupportEmails(ErListSupportEmail list) {
                ArrayList<ErSupportEmail> emails = list.getSupportEmails();
                // Saved under the key that ErEmailRefreshUtils.getSupportEmails and
                // ErJumpUtils.startEmailRefresh read. Unlike the bound list, this list is saved
                // even when it is empty, which overwrites any earlier value.
                ErDataSaveUtils.save("web_email_list_1",
                        new Gson().toJson(emails));
                supportEmailsLoaded = true;
                if (boundEmailsLoaded) {
                    stopSelf();
                }
            }
        }, new WacErrorListener() {

            @Override
            public void onErrorResponse(WacError error) {
                supportEmailsLoaded = true;
                if (boundEmailsLoaded) {
                    stopSelf();
                }
            }
        });

    }

    private void fetchBoundEmails() {
        ErRemoteClient.getInstance().queryBindedMailList(new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                handleBoundEmails((ErListEmail) response);
            }

            public void handleBoundEmails(ErListEmail list) {
                ArrayList<ErEmail> emails = list.getEmails();
                // An empty or absent list leaves the previous cached bound-email JSON in place,
                // yet the sync is still marked as done below.
                if (!StrongUtils.isEmpty(emails)) {
                    ErDataSaveUtils.save("bound_email_json", new Gson().toJson(emails));
                }
                // markSyncedEmails runs only on a successful response; the error path sets the
                // loaded flag without marking.
                ErStatusManager.getInstance().markSyncedEmails();
                boundEmailsLoaded = true;
                if (supportEmailsLoaded) {
                    stopSelf();
                }

            }
        }, new WacErrorListener() {

            @Override
            public void onErrorResponse(WacError error) {
                boundEmailsLoaded = true;
                if (supportEmailsLoaded) {
                    stopSelf();
                }
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
