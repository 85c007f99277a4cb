/*
 * Supplies a fixed spacing row for the list: a static layout under view type 600 with nothing to
 * bind.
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

public class SpaceAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    public SpaceAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.sdk_finance_asset_item_space, parent, false);
        return new VH(view);
    }

    @Override
    public int getViewType() {
        return 600;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, ViewModel vm, List payloads) {

    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View view) {
            super(view);
        }
    }
}
