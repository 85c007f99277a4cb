package com.lanrovan.android.rn.bridge.bundle;

import rx.Subscription;
import rx.functions.Action1;

/**
 * How the app's JS is packed (one bundle, or a bundle per SDK), updated and run.
 */
public interface ReactBundlePolicy {

    /**
     * Takes the answer of the bundle update check and applies what is new.
     */
    Action1<String> createBundleCallback();

    IBundleEntry getBundleManager();

    /**
     * Calls the callback with the name of the app to run once its bundle is loaded.
     */
    Subscription runApplication(String moduleName, Action1 callback);
}
