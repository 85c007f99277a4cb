package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The image ad of the fund positions.
 */
public class FundPositionAdVM implements ViewModel {

    private final String imageUrl;
    private final String linkUrl;

    public FundPositionAdVM(String imageUrl, String linkUrl) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public int getViewType() {
        return 1700;
    }
}
