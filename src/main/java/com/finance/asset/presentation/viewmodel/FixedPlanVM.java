package com.finance.asset.presentation.viewmodel;

import android.view.View;

import com.finance.asset.data.entity.MipNumBean;
import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The row of the user's fixed investment plans: their number, or an invitation when none runs.
 */
public class FixedPlanVM implements ViewModel {

    public final String numText;
    public final String endText;
    public final int numVisibility;
    public final int startVisibility;

    public FixedPlanVM(MipNumBean bean) {
        int num = bean == null ? 0 : bean.getNum();
        numText = String.valueOf(num);
        endText = num > 0 ? "个定投计划" : "开启定投计划";
        numVisibility = num > 0 ? View.VISIBLE : View.GONE;
        startVisibility = num > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getViewType() {
        return 1200;
    }
}
