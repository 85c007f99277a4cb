package com.lanrovan.android.sdkdebtassetmanager.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.sdkdebtassetmanager.app.vo.EventData;
import com.lanrovan.android.sdkdebtassetmanager.remote.DAMRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * After an import, asks the server for the events it checks.
 */
public class CheckEventService extends IntentService {

    public CheckEventService() {
        super("CheckEventService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DAMRemoteClient.getEventData(new Response.Listener<EventData>() {
            @Override
            public void onResponse(EventData response) {
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
            }
        });
    }
}
