package com.jalvotra.caimibbssdk.network;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Failures are only logged with message and cause and are not passed on.
 */
class BBSRemoteClient$4 extends WacErrorListener {
    @Override
    public void onErrorResponse(WacError wacError) {
        Log.error(BBSRemoteClient.TAG, wacError.getMessage(), wacError);
    }
}
