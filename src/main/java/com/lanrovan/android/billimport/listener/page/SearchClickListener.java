package com.lanrovan.android.billimport.listener.page;

/**
 * A tap on a search field.
 */
public interface SearchClickListener {

    void onSearchClick();
}
