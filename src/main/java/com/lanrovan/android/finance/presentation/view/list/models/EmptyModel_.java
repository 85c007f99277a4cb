package com.lanrovan.android.finance.presentation.view.list.models;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.lanrovan.android.finance.R;

/**
 * A model that shows nothing, for a product without a state to show.
 */
public class EmptyModel_ extends EpoxyModel<View> {

    @Override
    protected int getDefaultLayout() {
        return R.layout.sdk_finance_shelf2_item_empty;
    }
}
