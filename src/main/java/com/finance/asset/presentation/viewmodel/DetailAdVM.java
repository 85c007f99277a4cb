package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * A text ad of a position's detail; closing it is kept per id.
 */
public class DetailAdVM implements ViewModel {

    public final String id;
    public final String description;
    public final String url;

    public DetailAdVM(String id, String description, String url) {
        this.id = id;
        this.description = description;
        this.url = url;
    }

    @Override
    public int getViewType() {
        return 1300;
    }
}
