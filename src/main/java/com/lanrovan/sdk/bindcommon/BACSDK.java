/*
 * Holds the bind-account module's process-wide static state. This is the host context, the host
 * info accessors, one shared message-pack client and one shared activity transition. Host
 * lifecycle events reach it through BACSDKLauncher. init stores the host objects, and postStart
 * checks that the required link routes exist. Logon and logout both funnel into sessionReset.
 */
package com.lanrovan.sdk.bindcommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lanrovan.lib.common.sdk.ActivityTransition;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.sdk.bindcommon.config.BACLink;
import com.lanrovan.sdk.bindcommon.protocol.BACMsgPackRemoteClient;

public class BACSDK {

    /**
     * Set only by init. It stays null until the host calls init.
     */
    private static Context context;
    private static HostInfoExtractor hostInfoExtractor;
    private static HostInfoUpdater hostInfoUpdater;

    private static boolean initialized;
    /**
     * Created once at class load, so every caller of getActivityTransition shares the same
     * animation setup.
     */
    private static final ActivityTransitionWarp activityTransitionWarp = new ActivityTransitionWarp();
    /**
     * A single client shared by all callers, such as the encrypt data loader.
     */
    private static final BACMsgPackRemoteClient msgPackRemoteClient = new BACMsgPackRemoteClient();

    public static HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }

    public static BACMsgPackRemoteClient getMsgPackRemoteClient() {
        return msgPackRemoteClient;
    }

    public static ActivityTransition getActivityTransition() {
        return activityTransitionWarp;
    }

    /**
     * Stores references only and does no other work. Call it before anything reads the host
     * extractor or context.
     */
    public static void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        BACSDK.context = application;
        BACSDK.hostInfoExtractor = hostInfoExtractor;
        BACSDK.hostInfoUpdater = hostInfoUpdater;
    }

    /**
     * Runs after init. It only logs, in debug builds, any required link route that the host has
     * not registered.
     */
    public static void postStart() {
        BACLink.checkRegisteredLinks();
    }

    // hook for BAC
    public static void onLogon() {
        // Logon and logout are handled identically, by resetting session state.
        sessionReset();
    }

    public static void onLogout() {
        sessionReset();
    }

    public static void sessionReset() {

    }

    /**
     * Wraps a preconfigured ActivityTransition and forwards every call to it. Setters therefore
     * change the shared delegate's animations, and apply calls use them.
     */
    private static class ActivityTransitionWarp extends ActivityTransition {
        
        /**
         * Assigned in the constructor, so after construction each override takes the delegate
         * branch. The super branches cover only calls made while it is still null.
         */
        private ActivityTransition delegate;

        public ActivityTransitionWarp() {
            delegate = new ActivityTransition();
            // Exit uses the ban/slide-out-down pair, and enter uses the slide-in-up/ban pair. This
            // gives an upward entrance and a downward exit.
            delegate.setExitAnimation(R.anim.bac_ban, R.anim.bac_slide_out_down).setEnterAnimation(R.anim.bac_slide_in_up, R.anim.bac_ban);
        }

        @Override
        public ActivityTransition setExitAnimation(int enterAnim, int exitAnim) {
            if (delegate != null) {
                return delegate.setExitAnimation(enterAnim, exitAnim);
            } else {
                return super.setExitAnimation(enterAnim, exitAnim);
            }
        }

        @Override
        public ActivityTransition setEnterAnimation(int enterAnim, int exitAnim) {
            if (delegate != null) {
                return delegate.setEnterAnimation(enterAnim, exitAnim);
            } else {
                return super.setEnterAnimation(enterAnim, exitAnim);
            }
        }

        @Override
        public void applyEnter(Activity activity) {
            if (delegate != null) {
                delegate.applyEnter(activity);
            } else {
                super.applyEnter(activity);
            }
        }

        @Override
        public void applyExit(Activity activity) {
            if (delegate != null) {
                delegate.applyExit(activity);
            } else {
                super.applyExit(activity);
            }
        }
    }
}
