package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.FpItemBean;

/**
 * The head of a position's detail; empty() is the head of a tab with nothing held.
 */
public class DetailHeaderVM extends BaseItemVM {

    public DetailHeaderVM(FpItemBean bean) {
        super(bean);
    }

    public static DetailHeaderVM empty(int tabType) {
        DetailHeaderVM header = new DetailHeaderVM(null);
        header.title = "0.00";
        return header;
    }

    @Override
    public int getViewType() {
        return 800;
    }
}
