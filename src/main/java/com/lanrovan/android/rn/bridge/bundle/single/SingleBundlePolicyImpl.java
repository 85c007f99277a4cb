/*
 * Supplies the single-bundle strategy: one lazily created SingleBundleManager shared by every
 * callback this policy creates, and an application run that passes the origin straight to the
 * callback.
 */
package com.lanrovan.android.rn.bridge.bundle.single;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

public class SingleBundlePolicyImpl implements ReactBundlePolicy {
    private SingleBundleManager mSingleBundleManager;

    @Override
    public Action1<String> createBundleCallback() {
        return new SingleBundleCallBack(ReactBridgeSDK.getApplication(), getBundleManager());
    }

    @Override
    public SingleBundleManager getBundleManager() {
        // Creation happens under the object's lock, so concurrent first calls end up with the same
        // manager.
        synchronized (this) {
            if (mSingleBundleManager == null) {
                mSingleBundleManager = new SingleBundleManager();
            }
        }

        return mSingleBundleManager;
    }

    @Override
    public Subscription runApplication(String origin, Action1 callback) {
        // The callback runs synchronously on the caller's thread, so there is nothing to cancel
        // and an empty Subscription is returned.
        callback.call(origin);

        return Subscriptions.empty();
    }

}
