/*
 * Supplies a static intro row: it inflates a fixed layout under view type 1500 and binds nothing,
 * so all its content comes from the layout.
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

public class LicaijinIntroAdapterDelegate implements AdapterDelegate {
    private LayoutInflater inflater;

    public LicaijinIntroAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View item = this.inflater.inflate(R.layout.sdk_finance_asset_item_licaijin_intro, parent, false);
        return new VH(item);
    }

    @Override
    public int getViewType() {
        return 1500;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, ViewModel o, List payloads) {

    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View item) {
            super(item);
        }
    }
}
