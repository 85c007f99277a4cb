package com.lanrovan.socialsecurity.startup;

import com.lanrovan.android.dj.storage.DJStorageSDK;
import com.lanrovan.socialsecurity.InitDelegate;
import com.lanrovan.socialsecurity.SocialSecurityManager;

/**
 * Runs the app's start-up (InitDelegate) when the application has not run it yet, once the user
 * has accepted the privacy agreement (as SocialSecurityApp does).
 */
public class SocialSecurityInitializer {

    public static void init() {
        if (!InitDelegate.initialized && DJStorageSDK.getBoolean("ACCEPT_PRIVACY_AGREEMENT")) {
            InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
        }
    }
}
