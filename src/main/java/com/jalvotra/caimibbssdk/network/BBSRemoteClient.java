package com.jalvotra.caimibbssdk.network;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * The forum SDK's requests whose failures nobody waits for.
 */
public class BBSRemoteClient {
    static final String TAG = "BBSRemoteClient";

    /**
     * Failures are only logged with message and cause and are not passed on.
     */
    static final WacErrorListener LOG_ERROR_LISTENER = new WacErrorListener() {
        @Override
        public void onErrorResponse(WacError wacError) {
            Log.error(BBSRemoteClient.TAG, wacError.getMessage(), wacError);
        }
    };
}
