package com.soltabex.permission.callback;

import com.soltabex.permission.model.Reject;

/**
 * The answer to one permission request: granted, or rejected with the reason.
 */
public interface IPermissionPromise {

    void onGranted();

    void onRejected(Reject reject);

    default void resolve() {
        onGranted();
    }

    default void reject(Reject reject) {
        onRejected(reject);
    }
}
