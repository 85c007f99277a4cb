package com.lanrovan.android.finance.presentation.view.list.controllers;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.Announce;

/**
 * The announcement bar, when there is an announcement; a click opens its page.
 */
public class AnnounceCell extends Cell {

    public void bind(final Announce announce) {
        if (announce == null) {
            return;
        }
        new SimpleEpoxyModel(R.layout.sdk_finance_shelf2_item_announce) {
            @Override
            public void bind(View view) {
                ((TextView) view.findViewById(R.id.tvAnnounce)).setText(announce.getTitle());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open(v.getContext(), announce.getUrl());
                    }
                });
            }
        }.id("shelf_announce", announce.getId()).addTo(controller);
    }
}
