/*
 * Renders the placeholder row shown in place of list content, filling an image and a text from
 * resource ids carried by EmptyVM. The holder caches both views once, and binding overwrites them
 * only when the view model supplies an id.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.finance.asset.presentation.viewmodel.EmptyVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 列表为空时显示的View
 */

public class EmptyAdapterDelegate implements AdapterDelegate<EmptyVM, EmptyAdapterDelegate.VH> {
    private LayoutInflater inflater;

    public EmptyAdapterDelegate(Activity activity) {
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.sdk_finance_asset_item_empty, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH h, EmptyVM vm, List<Object> payloads) {
        // Resource ids of 0 or below mean none was given; the image or text already in the view is
        // then left unchanged, which on a recycled holder is whatever was last bound.
        if (vm.imageRes > 0) {
            h.imageView.setImageResource(vm.imageRes);
        }

        if (vm.textRes > 0) {
            h.textView.setText(vm.textRes);
        }
    }

    @Override
    public int getViewType() {
        // View type key for MultiAdapter; it must be unique among the delegates of one adapter.
        return 400;
    }

    static class VH extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public VH(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            textView = (TextView) view.findViewById(R.id.text);
        }
    }
}
