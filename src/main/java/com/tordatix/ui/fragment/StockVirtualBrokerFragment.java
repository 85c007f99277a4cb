/*
 * A React Native fragment for PageTabPosVirtualBroker. Its arguments tell the page about the
 * platform and about chat support, and it sends PagePosVirtualBrokerRefresh each time it becomes
 * both resumed and visible.
 */
package com.tordatix.ui.fragment;

import android.os.Bundle;

import com.tordatix.HostManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.navigation.ChatHelper;

public class StockVirtualBrokerFragment extends StockRNFragment {

    public static Bundle createArguments() {
        Bundle args = new Bundle();

        args.putString("rn_page", "PageTabPosVirtualBroker");
        // isInStockApp is true only when the SDK platform equals 81.
        args.putBoolean("isInStockApp", SDKManager.getInstance().getPlatform() == 81);
        args.putBoolean("hideHomeLive", !ChatHelper.isSupported("chat://ChatRoom"));

        return args;
    }

    @Override
    protected void onActivated() {
        super.onActivated();

        HostManager.sendEvent("PagePosVirtualBrokerRefresh", null);
    }
}
