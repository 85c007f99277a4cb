package com.lanrovan.android.finance.presentation.view.list.controllers;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.domain.model.ShelfFunc;

import java.util.List;

/**
 * The space that parts the banners from the entrances, when both are shown.
 */
public class BannerSpaceCell extends Cell {

    public void bind(List<ShelfFunc> functions, List<Banner> banners) {
        if (functions == null || functions.isEmpty() || banners == null || banners.isEmpty()) {
            return;
        }
        new SimpleEpoxyModel(R.layout.sdk_finance_shelf2_item_space).id("shelf_banner_space").addTo(controller);
    }
}
