package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The row of an empty list: an image and a text, 0 for the layout's own.
 */
public class EmptyVM implements ViewModel {

    public final int imageRes;
    public final int textRes;
    private final int itemType;

    public EmptyVM(int itemType) {
        this(0, 0, itemType);
    }

    public EmptyVM(int imageRes, int textRes, int itemType) {
        this.imageRes = imageRes;
        this.textRes = textRes;
        this.itemType = itemType;
    }

    @Override
    public int getViewType() {
        return 400;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
