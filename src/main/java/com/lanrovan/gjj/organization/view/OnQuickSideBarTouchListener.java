package com.lanrovan.gjj.organization.view;

/**
 * Told of the letter touched on a QuickSideBarView.
 */
public interface OnQuickSideBarTouchListener {
    /** The letter at index of the bar is touched, y the touch's height in the bar. */
    void scrollToLetter(String letter, int index, float y);

    /** The bar is touched (true) or let go (false). */
    void onSideBarTouchStateChanged(boolean inTouching);
}
