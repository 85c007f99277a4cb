/*
 * Supplies the host lifecycle hooks for the auth SDK. Start events do nothing, while login and
 * logout drive authorization data through AuthManager and AuthConfigManager.
 */
package com.lanrovan.android.auth;

import android.app.Application;

import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class AuthSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onStart(Application context, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {

            }

            @Override
            public void onPostStart(Application context) {

            }

            @Override
            public void onUserLogon() {
                // After login, fetchAuthorizations passes its login check, so both tasks run; then
                // every group task is executed with no callback.
                AuthManager.getInstance().fetchAuthorizations();
                TrinityManage.getInstance().getGroupTask().executeAll((ITrinityCallback) null);
            }

            @Override
            public void onUserLogout() {
                // On logout the list task is refreshed and the cached auth state is cleared.
                AuthManager.getInstance().refreshAuthorizations();
                AuthConfigManager.getInstance().clearAuthState();
            }
        };
    }
}
