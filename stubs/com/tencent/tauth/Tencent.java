package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth, not runnable here). Without the QQ app
 * (package com.tencent.mobileqq) every call answers with an error. With it, a share hands the
 * text ("title", "summary", "targetUrl" of the bundle) to QQ by a send intent and answers
 * complete; a login starts QQ, whose answer would come back through the caller's
 * onActivityResult, which this stand-in does not model.
 */
public class Tencent {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-1, "QQ未安装", appId));
            return -1;
        }
        activity.startActivity(new Intent(Intent.ACTION_MAIN).setPackage(QQ_PACKAGE));
        return 0;
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        if (!isQQInstalled(activity)) {
            listener.onError(new UiError(-1, "QQ未安装", appId));
            return;
        }
        String text = params.getString("title") + "\n" + params.getString("summary") + "\n" + params.getString("targetUrl");
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
        listener.onComplete(null);
    }
}
