package com.lanrovan.android.bbs.sdk.initialization;

import android.app.Application;

import com.lanrovan.android.bbs.lib.profession.base.BBSBaseHostLifecycleCallback;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * 社区页面SDK初始化入口: once the host starts it, the community's pages and posting are on.
 */
public class BBSSDKLauncher extends BBSBaseHostLifecycleCallback implements SDKLauncher {

    @Override
    public void onStart(Application context, HostInfoExtractor information, HostInfoUpdater updater) {
        BBSLibConfig.setEnabled(true);
    }
}
