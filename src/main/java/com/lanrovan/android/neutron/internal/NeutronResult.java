package com.lanrovan.android.neutron.internal;

import android.app.Activity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * The answer of a page started by NeutronActivityFactory, handed to the callback that waits for it.
 */
public class NeutronResult {

    public static void setResult(Activity activity, String result) {
        INeutronCallBack callBack = NeutronActivityFactory.getInstance().take(activity);
        if (callBack != null) {
            callBack.onDone(result);
        }
    }

    public static void setError(Activity activity, int code, String message) {
        INeutronCallBack callBack = NeutronActivityFactory.getInstance().take(activity);
        if (callBack != null) {
            callBack.onError(new NeutronError(code, message));
        }
    }
}
