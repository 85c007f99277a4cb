package com.lanrovan.android.sdkemaillogin.bridge;

/**
 * The host's own success screen for an email import; the SDK only holds it.
 */
public interface ErShowSuccessImp {
}
