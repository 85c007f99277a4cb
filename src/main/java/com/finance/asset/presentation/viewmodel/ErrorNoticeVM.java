package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The row telling that the data could not be loaded.
 */
public class ErrorNoticeVM implements ViewModel {

    public final String message;

    public ErrorNoticeVM(String message) {
        this.message = message;
    }

    @Override
    public int getViewType() {
        return 521;
    }
}
