/*
 * Process-wide singleton that holds state the gesture-password module shares between calls. This
 * state is the host's Application and host-info objects given to init, a flag the host sets to
 * skip verification, and the callback wrapper of the most recently opened page request. The
 * neutron service reads the flag when deciding whether to verify, and stores the wrapper before
 * returning the page intent.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

/**
 * 手势密码sdk管理类
 */

public final class GesturePasswordSdkManager {
    private static GesturePasswordSdkManager instance = null;
    /**
     * When true, Verify requests report success without opening the page.
     */
    private boolean validateGesture;
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    private GesturePasswordNeutronWrapper neutronWrapper;


    private GesturePasswordSdkManager() {
    }

    public static synchronized GesturePasswordSdkManager getInstance() {
        if (instance == null) {
            instance = new GesturePasswordSdkManager();
        }
        return instance;
    }

    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
    }

    protected boolean isValidateGesture() {
        return validateGesture;
    }

    protected void setValidateGesture(boolean validateGesture) {
        this.validateGesture = validateGesture;
    }

    protected void setNeutronWrapper(GesturePasswordNeutronWrapper neutronWrapper) {
        this.neutronWrapper = neutronWrapper;
    }

    protected GesturePasswordNeutronWrapper getNeutronWrapper() {
        return neutronWrapper;
    }
}
