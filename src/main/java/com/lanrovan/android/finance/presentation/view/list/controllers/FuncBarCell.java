package com.lanrovan.android.finance.presentation.view.list.controllers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.ShelfFunc;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

/**
 * The entrances, side by side, each an icon over its name; a click opens its link.
 */
public class FuncBarCell extends Cell {

    public void bind(final List<ShelfFunc> functions) {
        if (functions == null || functions.isEmpty()) {
            return;
        }
        new SimpleEpoxyModel(R.layout.sdk_finance_shelf2_item_func_bar) {
            @Override
            public void bind(View view) {
                LinearLayout bar = (LinearLayout) view;
                bar.removeAllViews();
                for (final ShelfFunc function : functions) {
                    View entrance = LayoutInflater.from(view.getContext()).inflate(R.layout.sdk_finance_shelf_function, bar, false);
                    ((TextView) entrance.findViewById(R.id.tvFunction)).setText(function.getTitle());
                    ImageUtil.loadImage(view.getContext(), function.getIcon(), (ImageView) entrance.findViewById(R.id.ivFunction));
                    entrance.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(v.getContext(), function.getUrl());
                        }
                    });
                    bar.addView(entrance, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                }
            }
        }.id("shelf_func_bar").addTo(controller);
    }
}
