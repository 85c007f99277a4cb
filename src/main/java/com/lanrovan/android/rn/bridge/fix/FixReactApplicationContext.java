/*
 * Keeps a React context's current activity filled after a host destroy. Once the destroy callback
 * has returned, and if the context has no current activity, it copies the instance manager's
 * mCurrentActivity into the context's mCurrentActivity as a WeakReference, both through jOOR.
 */
package com.lanrovan.android.rn.bridge.fix;

import android.app.Activity;
import android.os.Handler;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

import java.lang.ref.WeakReference;

import org.joor.Reflect;

@Deprecated
public class FixReactApplicationContext {

    public static void fix(final ReactContext reactApplicationContext) {
        reactApplicationContext.addLifecycleEventListener(new LifecycleEventListener() {
            @Override
            public void onHostResume() {
            }

            @Override
            public void onHostPause() {
            }

            @Override
            public void onHostDestroy() {
                // new Handler() binds to the calling thread's looper, so the check runs after the
                // current destroy dispatch finishes rather than inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!reactApplicationContext.hasCurrentActivity()) {
                            Activity activity = Reflect.on(ReactBridgeSDK.getReactInstanceManager())
                                .field("mCurrentActivity").get();
                            if (activity != null) {
                                Reflect.on(reactApplicationContext).set("mCurrentActivity", new WeakReference<>(activity));
                            }
                        }
                    }
                });
            }

        });
    }

}
