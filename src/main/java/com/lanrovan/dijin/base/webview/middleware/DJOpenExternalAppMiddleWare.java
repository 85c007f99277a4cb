/*
 * Hands URLs with schemes the web view does not handle to other apps through an ACTION_VIEW
 * intent. check returns false for nt, http, https, file and microfund in any case. For every other
 * scheme it either starts a matching activity or shows a toast, and returns true either way. On
 * creation a true result stops the chain and finishes the host activity. On a URL load it stops
 * the chain and reports the load as handled.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.dijin.base.BaseSDKManager;

import java.util.List;

public class DJOpenExternalAppMiddleWare implements IOnWebViewCreate, IOnWebViewUrlLoad {

    /**
     * MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, which
     * are the ones an implicit startActivity can launch.
     */
    private boolean isInstall(Intent intent, Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    private boolean check(WacWebViewContext wacWebViewContext) {
        return check(wacWebViewContext.getWebView().getOriginalUrl());
    }

    private boolean check(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A URL with no scheme, such as "foo", matches none of these and falls through to the
        // external-app branch.
        if ("nt".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)
                || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme)
                || "MICROFUND".equalsIgnoreCase(scheme)) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Context context = BaseSDKManager.getInstance().getApplication();
        if (isInstall(intent, context)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有安装相关app", Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        Log.v("ExternalAppMiddleWare", "onWebViewCreate url : " + wacWebViewContext.getWebView().getOriginalUrl());
        // When the opening URL itself goes to another app, the chain is stopped and the host
        // activity is finished after the handoff or toast.
        if (check(wacWebViewContext)) {
            stop.stop();
            wacWebViewContext.getHost().getAndroidContext().finish();
            return;
        }
        next.next();
    }

    @Override
    public boolean onUrlLoad(WacWebViewContext wacWebViewContext, String s, Stop stop) {
        Log.v("ExternalAppMiddleWare", "onUrlLoad url : " + s);
        if (check(s)) {
            stop.stop();
            return true;
        }

        return false;
    }


}
