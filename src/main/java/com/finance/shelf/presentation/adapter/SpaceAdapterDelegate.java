/*
 * Provides an empty spacer row. onCreateViewHolder inflates the space layout with the Activity's
 * inflater, and onBindViewHolder does nothing because the row carries no data. The raw
 * AdapterDelegate type lets it accept any ViewModel.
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

public class SpaceAdapterDelegate implements AdapterDelegate{
    private LayoutInflater layoutInflater;

    public SpaceAdapterDelegate(Activity activity) {
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item_space, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ViewModel viewModel, List payloads) {

    }

    @Override
    public int getViewType() {
        // 600 is also the type the fragment inserts between classify groups.
        return 600;
    }

    static class VH extends RecyclerView.ViewHolder{

        public VH(View itemView) {
            super(itemView);
        }
    }
}
