/*
 * Shows the empty-page row inflated from its layout. Binding has nothing to do because the view
 * has no data-driven parts. The class uses the raw AdapterDelegate type, so items arrive as
 * ViewModel.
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
 * 空页面
 */
public class EmptyAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    public EmptyAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 400;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_empty, viewGroup, false));
    }

    /**
     * Empty on purpose: the inflated empty-page view is shown as it is for any item.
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
