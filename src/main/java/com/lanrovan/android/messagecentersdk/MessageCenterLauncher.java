package com.lanrovan.android.messagecentersdk;

import android.app.Application;

import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Opens the message center's database when the host starts.
 */
public class MessageCenterLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                MessageGlobal.ensureInitialized();
            }

            @Override
            public void onPostStart(Application application) {
            }

            @Override
            public void onUserLogon() {
            }

            @Override
            public void onUserLogout() {
            }
        };
    }
}
