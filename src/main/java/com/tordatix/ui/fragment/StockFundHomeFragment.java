/*
 * A React Native fragment for the PageFundHome page. Each time it becomes both resumed and
 * visible, it sends PageFundHomeRefresh through HostManager.
 */
package com.tordatix.ui.fragment;

import android.os.Bundle;

import com.tordatix.HostManager;

public class StockFundHomeFragment extends StockRNFragment {

    public static Bundle createArguments() {
        Bundle args = new Bundle();

        args.putString("rn_page", "PageFundHome");

        return args;
    }

    @Override
    protected void onActivated() {
        super.onActivated();

        HostManager.sendEvent("PageFundHomeRefresh", null);
    }
}
