package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.FpTabDataBean;
import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The entrance to the cashed products of a position.
 */
public class DetailCashVM implements ViewModel {

    public final String url;

    public DetailCashVM(FpTabDataBean bean) {
        url = bean.getCashedListUrl();
    }

    @Override
    public int getViewType() {
        return 1400;
    }
}
