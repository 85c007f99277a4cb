/*
 * Binds the home-page function bar row. The item view is itself a FunctionBar, which is given the
 * whole FunctionBarItemVM and then its function list on every bind.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.widget.FunctionBar;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 首页-功能栏
 */
public class FunctionBarAdapterDelegate implements AdapterDelegate<FunctionBarItemVM, FunctionBarAdapterDelegate.VH> {

    private LayoutInflater inflater;

    public FunctionBarAdapterDelegate(Activity activity) {
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 10003;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_functionbar, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, FunctionBarItemVM item, List<Object> payloads) {
        // Both calls run on every bind, so a recycled bar always shows the current item's
        // functions.
        holder.functionBar.bind(item);
        holder.functionBar.setFunctions(item.functions);
    }

    static class VH extends RecyclerView.ViewHolder {
        public FunctionBar functionBar;

        public VH(View itemView) {
            super(itemView);

            // The root of the inflated layout must be a FunctionBar, or this cast throws.
            functionBar = (FunctionBar) itemView;
        }
    }
}
