/*
 * Passes SDK error callbacks on to the app: an API error with code 5004 posts a LoginEvent on the
 * default EventBus, and other codes and thrown errors are ignored.
 */
package com.lanrovan.socialsecurity;

import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.socialsecurity.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class SocialSecurityHostInfoUpdater implements HostInfoUpdater {
    @Override
    public void onApiError(int apiCode, String message) {
        if (apiCode == 5004) {
            EventBus.getDefault().post(new LoginEvent("tokenFailed：5004"));
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
