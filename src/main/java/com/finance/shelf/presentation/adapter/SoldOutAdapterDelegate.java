package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.sdkfinanceshelf.R;

/**
 * A sold out product: the product row, greyed out.
 */
public class SoldOutAdapterDelegate extends BaseItemAdapterDelegate<BaseItemVM, BaseItemAdapterDelegate.VH> {

    public SoldOutAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.sdk_finance_shelf_item, viewGroup, false);
        view.setAlpha(0.5f);
        return new VH(view);
    }
}
