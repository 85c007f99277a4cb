/*
 * Default network error listener that shows each error's message as a toast; subclasses can
 * override toastError to change how errors are shown.
 */
package com.lanrovan.android.usersdksocialsecurity.network;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class LrDefErrorListener extends WacErrorListener {

    protected void toastError(WacError error){
        LrApplication.toast(error.getMessage());
    }

    @Override
    public void onErrorResponse(WacError error) {
        toastError(error);
    }
}
