/*
 * Reports login state through the SDK's login service and adds the shared host, platform and
 * profile values to Bundles and Intents passed to screens.
 */
package com.lanrovan.dijin.base.util;

import android.content.Intent;
import android.os.Bundle;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.network.Api;

public class BaseUtil {

    /**
     * 判定是否是登录
     */
    public static boolean isLoggedIn() {
        boolean result = false;
        // Without a login service the user is reported as not logged in.
        if (BaseSDKManager.getInstance().getLoginService() != null) {
            result = BaseSDKManager.getInstance().getLoginService().isLoggedIn();
        }
        return result;
    }

    /**
     * 添加bundle的共同参数，获取profile，host和platform
     */
    public static Bundle addCommonParams(Bundle bundle) {
        bundle.putString("host", Api.HOST);
        bundle.putString("platform", DeviceUtil.getConfigValue("PLATFORM"));
        // The profile is the JSON built fresh by ProfileUtil.toJson, so it reflects the
        // preferences at call time. Existing values under the three keys are overwritten.
        bundle.putString("profile", ProfileUtil.toJson(BaseSDKManager.getInstance().getApplication()));
        return bundle;
    }

    /**
     * 添加intent的共同参数，获取profile，host和platform
     */
    public static Intent addCommonParamsToIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // getExtras returns null for an Intent without extras. putExtras then merges the bundle
        // back, so the other extras are kept.
        if (null == bundle) bundle = new Bundle();
        bundle = addCommonParams(bundle);
        intent.putExtras(bundle);
        return intent;
    }


}
