package com.lanrovan.android.evaluate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Util {

    private static long lastClickTime;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void onRateSelected(String rate) {
        JSONObject data = new JSONObject();
        try {
            data.put("rate", rate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SkylineUtil.reportEventWithData("click_rate_on_rate_window", data);
    }

    private static Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Opens the app's page in a market; false when no market is installed. */
    public static boolean openAppMarket(Context context) {
        if (getMarketPackages(context).isEmpty()) {
            return false;
        }
        context.startActivity(marketIntent(context));
        return true;
    }

    /** The packages of the installed app markets. */
    public static ArrayList<String> getMarketPackages(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(marketIntent(context), 0);
        for (ResolveInfo info : infos) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }

    /** True for a click within a second of the last one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
