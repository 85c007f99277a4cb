package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The row offering to bind the WeChat service account.
 */
public class WechatBindVM implements ViewModel {

    public final String benefitDesc;
    public final String bindUrl;

    public WechatBindVM(WechatSubBindStatusBean bean) {
        benefitDesc = bean.getNotice();
        bindUrl = bean.getBindLink();
    }

    @Override
    public int getViewType() {
        return 1100;
    }
}
