package com.lanrovan.socialsecurity.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.miragetank.MirageTankType;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.mode.module.PermissionState;
import com.lanrovan.socialsecurity.mode.module.RequestPermission;
import com.lanrovan.socialsecurity.remote.RemoteClient;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;
import com.lanrovan.socialsecurity.view.PermissionAlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtil {

    public static String permissionsKey = "KEY_PERMISSIONS";

    public static String permissionFlagKey = "KEY_PERMISSION_FLAG";

    public static String baseUrl = "https://www.service-host.example";

    /**
     * 判断是否需要请求权限
     */
    public static boolean isPermissionCheckNeeded() {
        // Once MirageTank reports Finished, the flag is cleared and false is returned from then
        // on, whatever was stored.
        boolean isNontainNative = MirageTankType.Finished.getValue() == MirageTankSDK.getMirageTankType().getValue();
        if (isNontainNative) {
            StorageUtils.saveBooleanProfile(permissionFlagKey, false);
        } else {
            // The stored flag defaults to true, so a fresh install is checked until something
            // saves false.
            return StorageUtils.getBooleanProfile(permissionFlagKey, true);
        }
        return false;
    }

    /**
     * 请求是否需要权限
     */
    public static void fetchPermissionConfig(final FragmentActivity activity) {
        RemoteClient.request(baseUrl + "/dj-config-server/api/config", RequestPermission.class, new ResponseHandle<RequestPermission>() {
            @Override
            public void onSuccess(RequestPermission data) {
                // A null body changes nothing: the flag and the SDK manager keep their current
                // values.
                if (data != null) {
                    if (data.requestPermission) {
                        // If the activity is no longer active, no dialog is shown and the flag
                        // stays set, so the check can run again later.
                        if (ActivityUtils.isActive(activity)) {
                            showPermissionDialog(activity);
                        }
                    } else {
                        // The stored flag and the SDK manager are both updated, so this launch and
                        // later launches agree.
                        StorageUtils.saveBooleanProfile(permissionFlagKey, false);
                        QualeDexSDKManager.getInstance().setPermissionRequired(false);
                    }
                }
            }

            @Override
            public void onError(int status, String message) {
                // Only the in-memory state is cleared; the stored flag is left as it was, so a
                // later launch asks the server again.
                QualeDexSDKManager.getInstance().setPermissionRequired(false);
            }
        });
    }

    /**
     * 触发权限弹框
     */
    public static void showPermissionDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ArrayList<PermissionState> permissionStateList = getUnalertedPermissionStates(activity);

        // With nothing left to show, the flag is cleared so later launches skip the check.
        if (permissionStateList == null || permissionStateList.isEmpty()) {
            StorageUtils.saveBooleanProfile(permissionFlagKey, false);
            QualeDexSDKManager.getInstance().setPermissionRequired(false);
        } else {
            //弹框请求权限
            Bundle params = new Bundle();
            params.putParcelableArrayList(PermissionAlertDialog.permissionListKey, permissionStateList);
            // The support FragmentManager throws IllegalStateException if a dialog is shown after
            // state is saved. In that case nothing is shown and the flag stays set.
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                PermissionAlertDialog alertDialog = new PermissionAlertDialog();
                alertDialog.setArguments(params);
                alertDialog.show(activity.getSupportFragmentManager(), "PermissionAlertDialog");
            }
        }
    }

    /**
     * 获取所有没有alerted的权限
     */
    public static ArrayList<PermissionState> getUnalertedPermissionStates(Activity activity) {
        // The stored JSON is written by the dialog on each button press. A missing, empty or
        // empty-list value falls back to the defaults from resources.
        String json = StorageUtils.getStringProfile(permissionsKey, "");
        List<PermissionState> permissionStateList = null;
        if (!StringUtils.isEmpty(json)) {
            Type type = new TypeToken<List<PermissionState>>() {
            }.getType();
            permissionStateList = new Gson().fromJson(json, type);
        }
        if (permissionStateList == null || permissionStateList.isEmpty()) {
            //所有权限都没alert过
            permissionStateList = createDefaultPermissionStates(activity);
        }

        //获取当前没有alert的permissionState
        ArrayList<PermissionState> unalertedStateList = new ArrayList<>();
        // Null entries and entries already shown are dropped. The result is never null, but it may
        // be empty.
        for (PermissionState state : permissionStateList) {
            if (state != null && !state.hasAlert) {
                unalertedStateList.add(state);
            }
        }
        return unalertedStateList;
    }

    private static List<PermissionState> createDefaultPermissionStates(Activity activity) {
        // The two arrays are paired by index. contents must have at least as many entries as
        // permissions, or indexing it throws.
        String[] permissions = activity.getResources().getStringArray(R.array.dj_permission_list);
        String[] contents = activity.getResources().getStringArray(R.array.dj_permission_content_list);
        List<PermissionState> permissionStateList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionState permissionState = new PermissionState();
            permissionState.permission = permissions[i];
            permissionState.content = contents[i];
            permissionStateList.add(permissionState);
        }
        return permissionStateList;
    }
}
