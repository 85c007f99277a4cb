package com.lanrovan.android.socialsecurity.homepage.app.view.dialog;

import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.socialsecurity.util.AgreementDialogUtil;
import com.lanrovan.socialsecurity.util.PermissionCheckUtil;

import java.lang.ref.WeakReference;

/**
 * The dialogs the home screen shows after its start-up one: the privacy agreement when the
 * agreement SDK asks for it, then the permission alert when the server asks for one.
 */
public class HomeDialogManager {
    private static final HomeDialogManager instance = new HomeDialogManager();
    private WeakReference<FragmentActivity> activity = new WeakReference<>(null);

    public static HomeDialogManager getInstance() {
        return instance;
    }

    /**
     * The screen the dialogs show on.
     */
    public void showDialog(FragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Asks in turn whether each dialog is due and shows it on that screen.
     */
    public void requestDialogs() {
        final FragmentActivity activity = this.activity.get();
        if (!ActivityUtils.isActive(activity)) {
            return;
        }
        AgreementDialogUtil.showAgreementIfNeeded(activity, () -> {
            if (ActivityUtils.isActive(activity) && PermissionCheckUtil.isPermissionCheckNeeded()) {
                PermissionCheckUtil.fetchPermissionConfig(activity);
            }
        });
    }
}
