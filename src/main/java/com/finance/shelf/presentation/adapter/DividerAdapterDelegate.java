/*
 * Shows a fixed divider row inflated from its layout. Binding does nothing because nothing in the
 * row depends on data. The class uses the raw AdapterDelegate type, so the item and holder arrive
 * as ViewModel and RecyclerView.ViewHolder.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * 模块占位
 */
public class DividerAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    public DividerAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 700;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_divider, viewGroup, false));
    }

    /**
     * Left empty: whatever ViewModel is passed, the inflated divider is shown unchanged.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel item, List payloads) {

    }

    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }
    }
}
