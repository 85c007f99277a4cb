/*
 * Shows the cashing entrance row on a detail list; the layout is fixed, and binding only makes a
 * row click open item.url in a web view.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.DetailCashVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 兑付入口
 */
public class DetailCashDelegate implements AdapterDelegate<DetailCashVM, DetailCashDelegate.VH> {

    private LayoutInflater layoutInflater;

    public DetailCashDelegate(Activity activity) {
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 1400;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_cashed_entrance, parent, false));
    }

    @Override
    public void onBindViewHolder(VH vh, final DetailCashVM item, List<Object> payloads) {
        // The listener is replaced on each bind and captures the current item, so a recycled
        // holder opens the url of the row it now shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewSDK.openWebView(v.getContext(), item.url);
            }
        });
    }

    /**
     * Holds no child views, because nothing in this row is updated from data.
     */
    static class VH extends RecyclerView.ViewHolder {

        public VH(View view) {
            super(view);
        }
    }
}
