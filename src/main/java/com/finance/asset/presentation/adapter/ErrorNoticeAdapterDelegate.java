/*
 * Shows an error message row: the holder caches one TextView, and each bind copies
 * ErrorNoticeVM.message into it, with 521 as the view type key.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.ErrorNoticeVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 获取数据错误情况下的错误提示
 */

public class ErrorNoticeAdapterDelegate implements AdapterDelegate<ErrorNoticeVM, ErrorNoticeAdapterDelegate.VH> {
    private LayoutInflater inflater;

    public ErrorNoticeAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View item = this.inflater.inflate(R.layout.sdk_finance_asset_item_notice, parent, false);
        return new VH(item);
    }

    @Override
    public void onBindViewHolder(VH h, ErrorNoticeVM vm, List<Object> payloads) {
        // Set on every bind so a recycled holder never keeps an older message; a null message
        // leaves the TextView empty.
        h.messageView.setText(vm.message);
    }

    @Override
    public int getViewType() {
        return 521;
    }

    static class VH extends RecyclerView.ViewHolder {
        private TextView messageView;

        public VH(View item) {
            super(item);
            // The inflated layout must contain this id, otherwise binding fails with a
            // NullPointerException.
            messageView = (TextView) item.findViewById(R.id.fin_sdk_tv_message);
        }
    }
}
