package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.UserLevelBean;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.sdkfinanceasset.R;

/**
 * The user's member level: its name and badge.
 */
public class UserLevelVM implements ViewModel {

    public final String levelName;
    public final int iconRes;

    public UserLevelVM(UserLevelBean bean) {
        levelName = bean.getLevelName();
        iconRes = bean.getLevel() > 0 ? R.drawable.sdk_finance_asset_level_member : R.drawable.sdk_finance_asset_avatar;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
