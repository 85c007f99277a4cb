package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * A row with no data of its own, shown by the delegate of its view type (600 a space, 700 a
 * divider, 1500 the licaijin intro).
 */
public class PlaceHolderItem implements ViewModel {

    private final int viewType;
    private final int itemType;

    public PlaceHolderItem(int viewType, int itemType) {
        this.viewType = viewType;
        this.itemType = itemType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
