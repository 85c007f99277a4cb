package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;

/**
 * What the host hears when an online bank's bills were imported (BAASDK.successCallback).
 */
public interface BAAShowSuccessImp {

    void onParseSuc(Activity activity, long entryId);
}
