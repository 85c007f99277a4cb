/*
 * Builds the URI given to the package installer for an APK path: a content URI from this provider
 * on Lollipop and later, a plain file URI on older systems.
 */
package com.lanrovan.android.checknewversion.util;

import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lanrovan.android.checknewversion.data.Config;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

/**
 * providerUri提供类，用于Android N(7.0)以上安装apk
 */

public class VersionFileProvider extends android.support.v4.content.FileProvider {

    public static Uri getFileUri(String path) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Config.AUTH must match the authority of this provider's manifest entry, and the path
            // must lie under its configured roots, or FileProvider throws.
            fileUri = FileProvider.getUriForFile(SDKManager.getInstance().getContext(), Config.AUTH, new File(path));
        } else {
            fileUri = Uri.fromFile(new File(path));
        }
        return fileUri;
    }
}
