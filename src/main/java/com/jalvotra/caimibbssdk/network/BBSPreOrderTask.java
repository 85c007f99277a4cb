/*
 * Declares retry and pending counters and a nested Volley listener that only logs results under
 * the class tag. Successful responses are logged at debug level and errors at error level.
 */
package com.jalvotra.caimibbssdk.network;

import android.util.Log;

import com.android.volley.Response;
import com.jalvotra.caimibbssdk.data.JsonObj;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public final class BBSPreOrderTask {
		private static final String TAG= BBSPreOrderTask.class.getSimpleName();

    int retryCount;
    int pendingCount;

    private static class LogListener extends WacErrorListener implements Response.Listener {
        @Override
        public void onResponse(Object o) {
            // The cast assumes every delivered response is a JsonObj; any other type throws
            // ClassCastException.
            logResponse((JsonObj) o);
        }

        @Override
        public void onErrorResponse(WacError error) {
            Log.e(BBSPreOrderTask.TAG, error.toString());
        }

        public void logResponse(JsonObj response) {
            Log.d(TAG, response.toString());
        }
    }
}
