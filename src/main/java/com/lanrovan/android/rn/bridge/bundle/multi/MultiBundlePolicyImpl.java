/*
 * Implements the multi-bundle policy. Every createBundleCallback call returns the same
 * SplitBundleCallback. The SplitBundleManager is created on first request and reused afterwards.
 * runApplication loads the named bundle through ReactBundleLoader and calls the given action with
 * the name once loading emits.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.ReactBundleLoader;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;

import rx.Subscription;
import rx.functions.Action1;

public class MultiBundlePolicyImpl implements ReactBundlePolicy {

    private SplitBundleManager mBundleManager;

    /**
     * Shared by all callers: each createBundleCallback call returns this same instance.
     */
    private SplitBundleCallback mSingleTaskBundleCallback = new SplitBundleCallback();

    @Override
    public Action1<String> createBundleCallback() {
        return mSingleTaskBundleCallback;
    }

    @Override
    public SplitBundleManager getBundleManager() {
        // The lock makes concurrent first callers create only one manager.
        synchronized (this) {
            if (mBundleManager == null) {
                mBundleManager = new SplitBundleManager();
            }
        }

        return mBundleManager;
    }

    @Override
    public Subscription runApplication(final String rnName, final Action1 realAction) {
        // realAction runs only after the loader emits a description, and once for each description
        // emitted. Unsubscribing the returned Subscription before then means the action does not
        // run.
        return ReactBundleLoader.loadBundle(BundleLoadDescription.create(rnName, ""))
                .subscribe(new SimpleSubscriber<BundleLoadDescription>() {
                    @Override
                    public void onNext(BundleLoadDescription description) {
                        realAction.call(rnName);
                    }
                });
    }

}
