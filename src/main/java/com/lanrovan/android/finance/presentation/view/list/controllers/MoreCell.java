package com.lanrovan.android.finance.presentation.view.list.controllers;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.More;

/**
 * The "more products" row, when there is one; a click opens its page.
 */
public class MoreCell extends Cell {

    public void bind(final More more) {
        if (more == null) {
            return;
        }
        new SimpleEpoxyModel(R.layout.sdk_finance_shelf2_item_more) {
            @Override
            public void bind(View view) {
                ((TextView) view).setText(more.getText());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(v.getContext(), more.getUrl());
                    }
                });
            }
        }.id("shelf_more").addTo(controller);
    }
}
