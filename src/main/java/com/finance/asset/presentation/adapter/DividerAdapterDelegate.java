/*
 * Supplies a fixed divider row for the multi-type list: it inflates a layout and has nothing to
 * bind, so every item with view type 700 maps to the same static view.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * 分隔线代理器
 */

public class DividerAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    public DividerAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.sdk_finance_asset_item_divider, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel vm, List payloads) {

    }

    @Override
    public int getViewType() {
        return 700;
    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View view) {
            super(view);
        }
    }
}
