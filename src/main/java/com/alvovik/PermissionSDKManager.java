/*
 * Requests Android runtime permissions through AndPermission and remembers which permissions from
 * the last request are still denied. These are kept in static lists shared by every caller and
 * split by whether ContextSource would still show a rationale. A denial callback rebuilds both
 * lists from the requested set. A grant callback prunes them, stores the device ID read by
 * PermissionUtils into SDKManager, and tracks a Skyline event when READ_PHONE_STATE is among the
 * granted. A request built from the always-denied list that is denied again with a permanent
 * denial opens a PermissionDialog.
 */
package com.alvovik;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;

import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.permission.R;
import com.alvovik.permisssion.Color;
import com.alvovik.permisssion.PermissionDialog;
import com.alvovik.permisssion.PermissionUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.source.ContextSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PermissionSDKManager {

    /**
     * Denied permissions for which no rationale would be shown; requestPermissions asks for these
     * only once normalDeniedPermissions is empty.
     */
    private static List<String> alwaysDeniedPermissions = new ArrayList<>();
    /**
     * Denied permissions that would still show a rationale; the next requestPermissions call asks
     * for these first.
     */
    private static List<String> normalDeniedPermissions = new ArrayList<>();
    /**
     * Copy of the permissions last passed to AndPermission. It is null until the first request and
     * is read only by checkPermissionStates from the denial callback, which runs after it is set.
     */
    private static List<String> requestedPermissions;
    /**
     * The dialog uses themeColor when non-null and falls back to themeResId only when that is
     * non-zero.
     */
    private static Color themeColor;
    private static int themeResId;

    private PermissionSDKManager() {

    }

    public static void setThemeColor(Color color) {
        themeColor = color;
    }

    public static Color getThemeColor() {
        return themeColor;
    }

    public static int getThemeResId() {
        return themeResId;
    }

    /**
     * Sorts each still-missing permission of the last request into one of the two lists, and
     * granted ones land in neither. For example, requesting [CAMERA, LOCATION] with CAMERA granted
     * and LOCATION denied but rationale shown gives normal = [LOCATION] and always = [].
     */
    private static void checkPermissionStates(Context mContext) {
        // Cleared first so entries from an earlier request do not survive into the new state.
        alwaysDeniedPermissions.clear();
        normalDeniedPermissions.clear();
        for (String permission : requestedPermissions) {
            if (!AndPermission.hasPermissions(mContext, permission)) {
                if (!new ContextSource(mContext).isShowRationalePermission(permission)) {
                    alwaysDeniedPermissions.add(permission);
                } else {
                    normalDeniedPermissions.add(permission);
                }
            }
        }
    }

    /**
     * Earlier normal denials go first, then earlier permanent denials, else the given array. While
     * either list is non-empty the argument is not requested; e.g. after CAMERA
     * is denied, a call for LOCATION re-requests CAMERA.
     */
    public static void requestPermissions(final Context mContext, String[] permissions) {
        List<String> permissionRequest = null;
        boolean alwaysDenied = false;
        if (normalDeniedPermissions.size() > 0) {
            permissionRequest = normalDeniedPermissions;
        } else if (alwaysDeniedPermissions.size() > 0) {
            alwaysDenied = true;
            permissionRequest = alwaysDeniedPermissions;
        } else {
            // Arrays.asList gives a fixed-size view of the caller's array; it is only read here
            // and then copied below.
            permissionRequest = Arrays.asList(permissions);
        }
        // Copied because permissionRequest may be one of the denied lists itself, which
        // checkPermissionStates clears before iterating requestedPermissions; without the copy
        // that loop would run over an empty list.
        requestedPermissions = new ArrayList<>(permissionRequest);
        Log.d("permissionxxxx requestPermissions", String.valueOf(permissionRequest));
        // Captured for the callbacks, and true only when this request was built from
        // alwaysDeniedPermissions.
        final boolean finalAlwaysDenied = alwaysDenied;
        // Device ID held by SDKManager before the request, recorded in both events for comparison
        // with the one read after a grant.
        final String fakeImei = SDKManager.getInstance().getDeviceId();
        AndPermission.with(mContext).runtime().permission(permissionRequest.toArray(new String[permissionRequest.size()])).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                Log.d("permissionxxxx onGranted", String.valueOf(data));
                //授权后将授权的权限从normal list中去除
                for (int i = 0; i < normalDeniedPermissions.size(); i++) {
                    if (data.contains(normalDeniedPermissions.get(i))) {
                        normalDeniedPermissions.remove(i);
                        i--;
                    }
                }
                alwaysDeniedPermissions.removeAll(data);
                // Runs on every grant, whichever permission it was, so SDKManager's device ID is
                // refreshed each time.
                String mRealImei = PermissionUtils.getDeviceId(mContext);
                SDKManager.getInstance().setDeviceId(mRealImei);
                for (String p : data) {
                    if (p.equals(Manifest.permission.READ_PHONE_STATE)) {
                        JSONObject eventInfo = new JSONObject();
                        try {
                            eventInfo.put("fakeDeviceId", "" + fakeImei);
                            eventInfo.put("realDeviceId", "" + mRealImei);
                            // The "" + prefix records each value as a string, turning a null
                            // fakeImei into "null".
                            eventInfo.put("isDeviceIdChanged", "" + !mRealImei.equals(fakeImei));
                            Skyline.track("readphonestate_permission_granted", eventInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                // Recomputed from the whole requested set, so permissions granted in this same
                // request drop out of both lists.
                checkPermissionStates(mContext);
                Log.d("permissionxxxx onDenied normalDeniedPermission", normalDeniedPermissions.toString());
                Log.d("permissionxxxx onDenied alwaysDeniedPermission", alwaysDeniedPermissions.toString());
                for (String p : data) {
                    if (p.equals(Manifest.permission.READ_PHONE_STATE)) {
                        try {
                            JSONObject eventInfo = new JSONObject();
                            eventInfo.put("fakeDeviceId", "" + fakeImei);
                            Skyline.track("readphonestate_permission_denied", eventInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // The dialog needs both the AndPermission.hasAlwaysDeniedPermission check on the denied set and a request
                // built from always-denied permissions.
                if (AndPermission.hasAlwaysDeniedPermission(mContext, data) && finalAlwaysDenied) {
                    final PermissionDialog dialog = new PermissionDialog(mContext, R.style.base_dialog);
                    Log.d("permissionxxxx alwaysDeniedPermission", String.valueOf(alwaysDeniedPermissions));
                    dialog.show();
                    Skyline.track("authorize_pop");
                    if (themeColor != null) {
                        dialog.setButtonColor(themeColor);
                    } else if (themeResId != 0) {
                        dialog.setButtonColor(themeResId);
                    }
                    // Closing the dialog in any way reports the close event, and the listener does
                    // nothing else.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Skyline.track("click_close_on_authorize_pop");
                        }
                    });
                }
            }
        }).start();
    }
}
