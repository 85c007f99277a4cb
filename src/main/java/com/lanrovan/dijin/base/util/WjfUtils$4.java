package com.lanrovan.dijin.base.util;

import com.facebook.react.bridge.Callback;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

final class WjfUtils$4 extends WacErrorListener {
    Callback callback;

    @Override
    public void onErrorResponse(WacError wacError) {
        if (callback != null) {
            callback.invoke((Object) null);
        }
    }
}
