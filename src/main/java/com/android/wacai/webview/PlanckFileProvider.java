/*
 * Turns a file path into a Uri. On Lollipop and later it uses a FileProvider content Uri under
 * this SDK's authority. On older versions it uses a plain file Uri.
 */
package com.android.wacai.webview;

import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

/**
 * planck 文件 Uri 的创建
 */
public class PlanckFileProvider {

    /**
     * Computed once when the class loads, from the SDK context's package name, so SDKManager must
     * already hold a context by then. getUriForFile needs a provider registered under this
     * authority, which WebViewSDK checks at start.
     */
    public static final String AUTH = SDKManager.getInstance().getContext().getPackageName() + ".planck.fileprovider";
    public static Uri uriForFile(String file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return FileProvider.getUriForFile(SDKManager.getInstance().getContext(), AUTH, new File(file));
        } else {
            return Uri.fromFile(new File(file));
        }
    }
}
