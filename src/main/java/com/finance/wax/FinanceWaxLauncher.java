package com.finance.wax;

import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * Launcher of the finance module "sdk-finance-wax". Its pages are the finance shelf's, which its
 * own launcher sets up, so it has nothing to start and hands SDKManager no callback.
 */
public class FinanceWaxLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return null;
    }
}
