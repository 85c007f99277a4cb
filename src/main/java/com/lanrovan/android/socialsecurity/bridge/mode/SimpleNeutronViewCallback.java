/*
 * No-op view callback: the Fragment passed to onDone and any NeutronError are both dropped, so
 * nothing is shown or reported.
 */
package com.lanrovan.android.socialsecurity.bridge.mode;

import android.support.v4.app.Fragment;

import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;

public class SimpleNeutronViewCallback implements INeutronViewCallback {
    @Override
    public void onDone(Fragment fragment) {

    }

    @Override
    public void onError(NeutronError error) {

    }
}
