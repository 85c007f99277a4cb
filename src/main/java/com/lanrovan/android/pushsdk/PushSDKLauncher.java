package com.lanrovan.android.pushsdk;

import android.app.Application;

import com.lanrovan.android.pushsdk.data.source.DataRepository;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * When the user logs on or out, the push ids are uploaded again under the new user.
 */
public class PushSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
            }

            @Override
            public void onPostStart(Application application) {
            }

            @Override
            public void onUserLogon() {
                DataRepository.getInstance().uploadPushInfo();
            }

            @Override
            public void onUserLogout() {
                DataRepository.getInstance().uploadPushInfo();
            }
        };
    }
}
