package com.lanrovan.android.finance.presentation.view.list.controllers;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.List;

/**
 * The banners, one image each in a row that scrolls sideways; a click opens the banner's page.
 */
public class BannerCell extends Cell {

    public void bind(final List<Banner> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
        for (final Banner banner : banners) {
            new SimpleEpoxyModel(R.layout.sdk_finance_shelf2_item_banner) {
                @Override
                public void bind(View view) {
                    ImageView image = (ImageView) view;
                    image.setImageResource(R.drawable.sdk_finance_shelf_banner_default);
                    ImageUtil.loadImage(view.getContext(), banner.getImageUrl(), image);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(v.getContext(), banner.getLinkUrl());
                        }
                    });
                }
            }.id("shelf_banner", banner.getId()).addTo(controller);
        }
    }
}
