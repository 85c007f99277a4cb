package com.finance.shelf.presentation.viewmodel;

import android.text.TextUtils;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The announcement row of the shelf.
 */
public class AnnounceItemVM implements ViewModel {

    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getViewType() {
        return 10002;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AnnounceItemVM)) {
            return false;
        }
        AnnounceItemVM that = (AnnounceItemVM) o;
        return id == that.id && TextUtils.equals(title, that.title) && TextUtils.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return id;
    }
}
