package com.lanrovan.android.sdkmanuallogin.wrap;

/**
 * The host's hook of the manual card SDK, held by SDKManualLoginSDK; the SDK keeps one instance
 * and hands it the host's.
 */
public class SmlManualCardBackWrap {

    private SmlManualCardBackWrap delegate;

    public void set(SmlManualCardBackWrap delegate) {
        this.delegate = delegate;
    }
}
