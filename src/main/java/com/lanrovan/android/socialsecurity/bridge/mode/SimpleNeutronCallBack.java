/*
 * No-op router callback for callers that need neither the route result nor its error, as in
 * ServiceButtonImpl.
 */
package com.lanrovan.android.socialsecurity.bridge.mode;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

public class SimpleNeutronCallBack implements INeutronCallBack {
    @Override
    public void onDone(String result) {

    }

    @Override
    public void onError(NeutronError error) {

    }
}
