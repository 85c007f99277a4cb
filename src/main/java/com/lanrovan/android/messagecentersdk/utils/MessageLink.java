package com.lanrovan.android.messagecentersdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * Opens a message's link: a web address in the app's web view (the h5 route), any other URL by its
 * route.
 */
public class MessageLink {

    public static void open(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        String route = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                ? "h5://open?target=" + Uri.encode(url) : url;
        NeutronProviders.of(activity).route(route, activity, null);
    }
}
