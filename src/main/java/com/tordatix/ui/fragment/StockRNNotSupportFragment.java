/*
 * The fragment form of the not-supported tip. It inflates the same layout as
 * StockRNNotSupportActivity but sets no title.
 */
package com.tordatix.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordatix.R;
import com.lanrovan.lib.extension.app.BaseFragment;

/**
 * 不支持
 */
public class StockRNNotSupportFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflate,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflate.inflate(R.layout.stkrn_act_not_support_tip, container, false);
    }
}
