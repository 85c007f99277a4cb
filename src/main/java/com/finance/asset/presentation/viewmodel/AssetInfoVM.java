package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * The explanations of the asset figures, shown in a dialog.
 */
public class AssetInfoVM implements ViewModel {

    public List<InfoItem> infoItems;

    @Override
    public int getViewType() {
        return 0;
    }

    public static class InfoItem {
        public String name;
        public String value;
    }
}
