package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * The rows of the shelf page, and whether a product among them counts down to its sale.
 */
public class ShelfVM {

    public final List<ViewModel> items;
    public final boolean hasCountDown;

    public ShelfVM(List<ViewModel> items, boolean hasCountDown) {
        this.items = items;
        this.hasCountDown = hasCountDown;
    }
}
