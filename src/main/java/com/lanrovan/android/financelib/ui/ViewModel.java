package com.lanrovan.android.financelib.ui;

/**
 * One row of a MultiTypeAdapter list. The view type picks the AdapterDelegate that shows it; the
 * item type tells apart rows of one view type that belong to different lists.
 */
public interface ViewModel {

    int getViewType();

    default int getItemType() {
        return getViewType();
    }
}
