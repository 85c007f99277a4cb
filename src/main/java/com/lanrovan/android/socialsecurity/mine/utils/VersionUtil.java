/*
 * Checks for a newer app version and reports the answer in three ways: a SendVersionUpdate event
 * to JavaScript, a tab indicator through the router, and an upgrade dialog. checkVersion fetches
 * the config and drives all three. handleVersionResponse shows the dialog only when no version was
 * stored before. refreshVersionState repeats the event and indicator alone, and every dialog is
 * built by showVersionDialog.
 */
package com.lanrovan.android.socialsecurity.mine.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.lanrovan.android.checknewversion.CheckVersionManager;
import com.lanrovan.android.checknewversion.data.VersionConfig;
import com.lanrovan.android.checknewversion.dialog.VersionDialog;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.mine.R;
import com.lanrovan.android.socialsecurity.mine.SocialSecurityMineSDKManager;
import com.lanrovan.android.socialsecurity.mine.data.VersionItem;
import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.SDKManager;

public class VersionUtil {
    public static void sendVersionUpdateEvent(boolean alert) {
        WritableMap params = Arguments.createMap();
        // count is always sent as 0; only alert varies, true after a found update and false after
        // a failed check.
        params.putInt("count", 0);
        params.putBoolean("alert", alert);

        DeviceEventUtil.sendDeviceEvent("SendVersionUpdate", params);
    }

    public static void showUpdateIndicator(Activity activity) {
        if (!ActivityUtils.isActive(activity)) return;

        // The tab index comes from the SDK manager; with none set there is no tab to mark, so
        // nothing happens.
        String tab = SocialSecurityMineSDKManager.getInstance().getTag();
        if (TextUtils.isEmpty(tab)) return;

        NeutronProviders.get(activity)
                .navigate("nt://sdk-warehouse/show-indicator" + "?index=" + tab, activity, (INeutronCallBack) null);
    }

    public static void checkVersion(final Activity activity, final boolean force, final boolean showDialog) {

        // The upgrade-config endpoint on the DJ host, requested under the shebao key and parsed
        // into VersionItem.
        String url = HostConfig.getHostDJ() + "/dj/mine/v1/upgrade-configs";

        CheckVersionManager.getInstance().requestVersion(activity, url, "shebao",
                VersionItem.class, new ResponseHandle<VersionItem>() {
                    @Override
                    public void onSuccess(final VersionItem item) {
                        Log.debug("RemoteClient", String.valueOf(item));
                        if (item == null) return;
                        sendVersionUpdateEvent(true);
                        showUpdateIndicator(activity);
                        // The event and indicator are already sent, so an absent or finishing
                        // activity, or showDialog false, only skips the dialog.
                        if (activity == null || activity.isFinishing() || !showDialog) {
                            return;
                        }
                        // Posted to the activity's UI thread because the dialog creates and shows
                        // views, whichever thread delivers this callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showVersionDialog(activity, item);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.debug("RemoteClient", msg);
                        sendVersionUpdateEvent(false);
                        // The failure message is toasted only for checks that would have shown a
                        // dialog; quiet checks only report alert false.
                        if (showDialog) {
                            Toaster toaster = new Toaster(SDKManager.getInstance().getContext());
                            toaster.show(msg);
                        }
                    }

                });
    }

    public static void handleVersionResponse(final Activity activity, String response) {
        try {
            // NativeQS parses the query-string response into an object whose toString gives JSON
            // for Gson; a ParseException skips the dialog and is only printed.
            VersionItem versionItem = new Gson().fromJson(NativeQS.parse(response).toString(), VersionItem.class);
            // Order matters: isVersionChanged stores the version, so it runs only after the
            // activity and item checks pass. For example, with nothing stored, a reply of 4.1.0 is
            // saved and shown; a later reply finds 4.1.0 stored and returns.
            if (!ActivityUtils.isActive(activity) || versionItem == null ||
                    isVersionChanged(versionItem.appVersion)) {
                return;
            }
            showVersionDialog(activity, versionItem);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static void refreshVersionState(Activity activity) {
        // Sends the same event and indicator as a successful check, without a request or dialog.
        sendVersionUpdateEvent(true);
        showUpdateIndicator(activity);
    }

    public static void showVersionDialog(final Activity activity, final VersionItem item) {
        final VersionDialog dialog = new VersionDialog(activity);
        dialog.setContent(item.updateContent);
        // Shown with a v prefix, so 4.1.0 becomes v4.1.0.
        dialog.setVersion("v" + item.appVersion);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Skyline.track("click_latter_on_pop_up_window");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Update now records the click, passes the URL, version and launcher icon to
        // CheckVersionManager, then closes the dialog.
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Skyline.track("click_update_now_on_pop_up_window");
                VersionConfig config = new VersionConfig();
                config.url = item.url;
                config.version = item.appVersion;
                config.smallIcon = R.mipmap.ss_icon_launcher;

                CheckVersionManager.getInstance().checkVersion(activity, config);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    // Stores the given version and reports whether one had been stored before.
    private static boolean isVersionChanged(String version) {
        // The empty default means no earlier version, so the first call returns false.
        String versionName = StorageUtils.getStringProfile("VERSION_NAME", "");
        StorageUtils.saveStringProfile("VERSION_NAME", version);
        return !TextUtils.isEmpty(versionName);
    }
}
