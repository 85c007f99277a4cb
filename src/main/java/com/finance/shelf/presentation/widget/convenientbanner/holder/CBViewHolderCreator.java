package com.finance.shelf.presentation.widget.convenientbanner.holder;

/**
 * Gives a ConvenientBanner the Holder of each page, and hears of clicks on its pages.
 */
public interface CBViewHolderCreator {

    Object createHolder();

    /**
     * The page at the position was clicked.
     */
    default void onItemClick(int position) {
    }
}
