/*
 * Sends PageHomeRefresh through HostManager each time the fragment becomes both resumed and
 * visible.
 */
package com.tordatix.ui.fragment;

import com.tordatix.HostManager;

public class StockHomeFragment extends StockRNFragment {

    @Override
    protected void onActivated() {
        super.onActivated();

        HostManager.sendEvent("PageHomeRefresh", null);
    }
}
