package com.lanrovan.socialsecurity.mode.assets;

import android.app.Activity;

import com.lanrovan.android.sdkdebtassetmanager.DAMListener;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.bridge.utils.FeedbackUtil;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;

public class DebtAssetsListener extends DAMListener {
    @Override
    public boolean isTenxun() {
        return false;
    }

    @Override
    public boolean isForceBindCardChannel() {
        return false;
    }

    @Override
    public void openHelp(Activity activity) {
        if (ActivityUtils.isActive(activity)) {
            FeedbackUtil.openFeedback(activity);
        }
    }

    @Override
    public void openSecretSetting(openSecretListener openSecretListener) {
        openSecretListener.onSecretSettingDone();
    }

    @Override
    public void handlerUrl(Activity activity, String s) {
        if (ActivityUtils.isActive(activity)) {
            UrlDispatchEvent event = new UrlDispatchEvent(activity, s, false);
            if (event.canDispatch() && event.getIntent() != null) {
                activity.startActivity(event.getIntent());
            }
        }
    }

    @Override
    public void openFeedBack(Activity activity) {
        if (ActivityUtils.isActive(activity)) {
            FeedbackUtil.openFeedback(activity);
        }
    }

    @Override
    public void openSecurityStatement(Activity activity) {

    }
}
