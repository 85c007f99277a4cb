package com.velvitro.android.proton.bridge;

import com.velvitro.android.proton.ProtonWebViewFragment;

/**
 * The page a bridge call came from.
 */
public class BridgeContext {
    public ProtonWebViewFragment page;
}
