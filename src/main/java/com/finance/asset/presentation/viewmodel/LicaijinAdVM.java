package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The image ad of the licaijin page.
 */
public class LicaijinAdVM implements ViewModel {

    public final String imageUrl;
    public final String linkUrl;

    public LicaijinAdVM(String imageUrl, String linkUrl) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    @Override
    public int getViewType() {
        return 1600;
    }
}
