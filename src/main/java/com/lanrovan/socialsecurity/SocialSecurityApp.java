/*
 * Serves as the Tinker application delegate. On creation it initialises SDKManager with this app's
 * host extractor and updater, applies the stored privacy choice, sets production endpoints and
 * registers itself with SocialSecurityManager. The rest of start-up depends on that choice: with
 * consent it calls InitDelegate.init through reflection, and without it only Agreements.init runs.
 * It also installs MultiDex when the base context is attached, and pins the font scale of returned
 * resources to 1.0.
 */
package com.lanrovan.socialsecurity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.lanrovan.android.dj.storage.DJStorageSDK;
import com.lanrovan.android.envmanagersdk.Env;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.usersdksocialsecurity.Agreements;
import com.lanrovan.android.usersdksocialsecurity.LrConfig;
import com.lanrovan.android.trinityconfig.TrinityConfig;
import com.lanrovan.android.trinityinit.TrinityInit;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.reflect.Method;

public class SocialSecurityApp extends DefaultApplicationLike {


    public static String TAG = SocialSecurityApp.class.getName();

    @Keep
    public SocialSecurityApp(Application application,
                             int tinkerFlags,
                             boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime,
                             long applicationStartMillisTime,
                             Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SDKManager.getInstance().init(getApplication(), new SocialSecurityHostInfoExtractor(), new SocialSecurityHostInfoUpdater());
        // Read and handed to SDKManager before preInitNeutron and the consent branch below run.
        boolean accept = DJStorageSDK.getBoolean("ACCEPT_PRIVACY_AGREEMENT");
        SDKManager.getInstance().setPrivacyAccepted(accept);

        preInitNeutron();

        // SocialSecurityManager keeps this reference only when running in the main process.
        SocialSecurityManager.getInstance().setApplicationLike(this);

        if (accept) {
            try {
                // 通过反射调用 InitDelegate.init(ApplicationLike)
                Class<?> clazz = null;
                clazz = Class.forName("com.lanrovan.socialsecurity.InitDelegate");
                Method method;
                method = clazz.getDeclaredMethod("init", ApplicationLike.class);
                // init is invoked as a static method, so the Class object passed as receiver is
                // ignored. A missing class or method, or any exception thrown from init, is
                // logged, and start-up continues without it.
                method.invoke(clazz, SocialSecurityApp.this);
            } catch (Exception e) {
                Log.d("SocialSecurityApp", "initFail");
                e.printStackTrace();
            }
        } else {
            Agreements.init();
        }
    }

    private static void preInitNeutron() {
        LrConfig.hostUrl = "https://www.service.example";
        LrConfig.userCenterUrl = "https://user.service.example";
        WacEnvironment.setUrl("sdk-trinity-manage-url", Env.PRODUCTION, "https://www.service.example");
        TrinityInit.init();
        TrinityConfig.getInstance().setEnvType(TrinityConfig.EnvType.production);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        try {
            // Runs during base context attachment, before onCreate; a RuntimeException from it is
            // swallowed.
            MultiDex.install(getApplication());
        } catch (RuntimeException e) {

        }
    }

    // 忽略调系统字体缩放系统，应用保持默认字号
    @Override
    public Resources getResources(Resources resources) {
        Resources result = super.getResources(resources);
        if (result != null) {
            Configuration configuration = result.getConfiguration();
            // The configuration is updated only when the scale differs. For example, a system
            // scale of 1.3 is reset to 1.0 and written back, while at 1.0 nothing is touched.
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                result.updateConfiguration(configuration, result.getDisplayMetrics());
            }
        }
        return result;
    }

}
