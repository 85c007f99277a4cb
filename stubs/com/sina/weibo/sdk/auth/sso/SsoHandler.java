package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Stand-in for the Weibo SDK's login: without the Weibo app it answers with a failure; with it,
 * it starts Weibo, whose answer would come back through the caller's onActivityResult, which this
 * stand-in does not model.
 */
public class SsoHandler {
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        if (!WbSdk.isWbInstall(activity)) {
            listener.onFailure(new WbConnectErrorMessage("微博未安装"));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_MAIN).setPackage(WbSdk.WEIBO_PACKAGE));
    }
}
