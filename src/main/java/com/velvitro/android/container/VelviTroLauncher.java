/*
 * Connects host lifecycle callbacks to VelviTro: on user logon it passes the current UserManager
 * tokens to VelviTro.loginUser, and on logout it calls VelviTro.logout. onStart and onPostStart
 * store the Application they receive in an instance field.
 */
package com.velvitro.android.container;

import android.app.Application;

import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class VelviTroLauncher implements HostLifecycleCallback, SDKLauncher {

    private Application application;

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // Returns a new launcher on every call rather than this instance, and that launcher holds
        // no Application until its own onStart or onPostStart runs.
        return new VelviTroLauncher();
    }

    @Override
    public void onStart(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
    }

    @Override
    public void onPostStart(Application application) {
        this.application = application;
    }

    @Override
    public void onUserLogon() {
        // Reads both tokens from UserManager at logon time and hands them to VelviTro.
        VelviTro.loginUser(UserManager.getInstance().getToken(), UserManager.getInstance().getRefreshToken());
    }

    @Override
    public void onUserLogout() {
        // Delegates to VelviTro.logout, which ends the web session.
        VelviTro.logout();
    }

}
