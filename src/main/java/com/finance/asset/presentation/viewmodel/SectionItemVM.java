package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.FpClassifyBean;
import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * A section title row; lineColor null keeps the layout's line color.
 */
public class SectionItemVM implements ViewModel {

    public final String title;
    public final String description;
    public Integer lineColor;
    private final int itemType;

    public SectionItemVM(String title, int itemType) {
        this.title = title;
        this.description = null;
        this.itemType = itemType;
    }

    public SectionItemVM(FpClassifyBean classify, int itemType) {
        this.title = classify.getName();
        this.description = classify.getDescription();
        this.itemType = itemType;
    }

    @Override
    public int getViewType() {
        return 100;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
