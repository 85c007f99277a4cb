package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The title row of a product group, with the color of its line.
 */
public class SectionItemVM implements ViewModel {

    public final String title;
    public final String description;
    public final int lineColor;

    public SectionItemVM(String title, String description, int lineColor) {
        this.title = title;
        this.description = description;
        this.lineColor = lineColor;
    }

    @Override
    public int getViewType() {
        return 100;
    }
}
