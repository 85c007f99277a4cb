/*
 * Entry point the host uses to start the home SDK: the lifecycle callback it returns passes the
 * host's Application, info extractor and info updater to SocialSecurityHomeSDKManager.init on
 * start. On logout it clears the stored account id, which decides whether HomeIndexService starts
 * on the next init.
 */
package com.lanrovan.android.socialsecurity.home;

import android.app.Application;

import com.lanrovan.android.socialsecurity.support.utils.StorageUtils;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class SocialSecurityHomeSDKLauncher implements SDKLauncher {

  @Override
  public HostLifecycleCallback getHostLifecycleCallback() {
    // Each call returns a new callback object; the callback keeps no state of its own.
    return new SocialSecurityServiceHostLifecycleCallback();
  }

  private class SocialSecurityServiceHostLifecycleCallback implements HostLifecycleCallback {

    @Override
    public void onStart(Application application, HostInfoExtractor hostInfoExtractor,
        HostInfoUpdater hostInfoUpdater) {
      SocialSecurityHomeSDKManager.getInstance().init(application, hostInfoExtractor,
          hostInfoUpdater);
    }

    @Override
    public void onPostStart(Application application) {

    }

    @Override
    public void onUserLogon() {
    }

    @Override
    public void onUserLogout() {
      // Writing "" makes TextUtils.isEmpty true in
      // SocialSecurityHomeSDKManager.startServiceIfLoggedIn, so the next init skips starting
      // HomeIndexService.
      StorageUtils.saveString("home_account_id", "");
    }
  }

}
