/*
 * Computes the FileProvider authority once, at class load, so SDKManager's context must already be
 * set.
 */
package com.lanrovan.android.checknewversion.data;

import com.lanrovan.lib.common.sdk.SDKManager;

public class Config {
    /**
     * FileProvider 的 authorities：app包名+".version.fileprovider"
     */
    public static final String AUTH = SDKManager.getInstance().getContext().getPackageName() + ".version.fileprovider";
}
