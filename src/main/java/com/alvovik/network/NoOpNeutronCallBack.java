/*
 * Callback for Neutron navigations whose outcome is ignored; both completion and error are
 * dropped.
 */
package com.alvovik.network;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

class NoOpNeutronCallBack implements INeutronCallBack {

    @Override
    public void onDone(String result) {
    }

    @Override
    public void onError(NeutronError error) {
    }
}
