package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * The rows of a whole list, handed on as one result.
 */
public class ListVMs implements ViewModel {

    public final List<ViewModel> viewModels;

    private ListVMs(List<ViewModel> viewModels) {
        this.viewModels = viewModels;
    }

    public static ListVMs of(List<ViewModel> viewModels) {
        return new ListVMs(viewModels);
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
