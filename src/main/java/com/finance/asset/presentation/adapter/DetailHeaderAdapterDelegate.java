/*
 * Header row for the detail pages, reusing the base binding and holder with a layout chosen once
 * at construction.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.finance.asset.presentation.viewmodel.DetailHeaderVM;
import com.sdkfinanceasset.R;

/**
 * 详情页Header
 */
public class DetailHeaderAdapterDelegate extends BaseItemAdapterDelegate<DetailHeaderVM, BaseItemAdapterDelegate.VH> {

    private int type;
    private int layoutRes;

    public DetailHeaderAdapterDelegate(Activity activity, int type) {
        super(activity);
        this.type = type;
        // A type of -1 selects the licaijin header layout, and any other value selects the fund
        // header layout.
        layoutRes = type == -1 ?
            R.layout.sdk_finance_asset_item_licaijin_header : R.layout.sdk_finance_asset_item_fund_header;
    }

    @Override
    public int getViewType() {
        return 800;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BaseItemAdapterDelegate.VH(layoutInflater.inflate(layoutRes, parent, false));
    }
}
