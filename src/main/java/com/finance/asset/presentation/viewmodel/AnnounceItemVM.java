package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.AnnounceBean;
import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * An announcement row.
 */
public class AnnounceItemVM implements ViewModel {

    private final int id;
    private final String title;
    private final String url;
    private final boolean closable;

    public AnnounceItemVM(AnnounceBean bean) {
        id = bean.getId();
        title = bean.getTitle();
        url = bean.getUrl();
        closable = bean.isClosable();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClosable() {
        return closable;
    }

    @Override
    public int getViewType() {
        return 10002;
    }
}
