package com.lanrovan.android.socialsecurity.support.reactnative.pigeon;

import android.app.Activity;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.rn.bridge.ui.piegon.StatusColorPigeonListening;
import com.lanrovan.android.socialsecurity.support.LoginRegisterManager;
import com.lanrovan.android.socialsecurity.support.reactnative.liveness.LivenessNoteUtil;

/**
 * The support SDK's pigeon handlers that RN pages call.
 */
public class SocialSecurityPigeonRegister {

    public static void register() {
        // 活体检测
        PigeonManager.getInstance().register("ssk-liveness", null, new PigeonListening<Object>() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                LivenessNoteUtil.startLiveness(activity, promise);
            }
        });
        // 用户信息
        PigeonManager.getInstance().register("ssk-user-config", null, new PigeonListening<Object>() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                LoginRegisterManager.fetchUserConfig(promise);
            }
        });
        // 状态栏颜色
        PigeonManager.getInstance().register("ssk-status-bar-color", String.class, new StatusColorPigeonListening());
    }
}
