package com.finance.shelf.presentation.widget;

import android.view.ViewGroup;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.presentation.adapter.DownCountAdapterDelegate;
import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.sdkfinanceshelf.R;

/**
 * The row of a product on sale at a later time: text3 counts down to its start.
 */
public class FpTimeView extends FpBaseView {

    public FpTimeView(ViewGroup parent) {
        super(parent, R.layout.sdk_finance_shelf_fp_item);
    }

    @Override
    public FpBaseView bind(DisplayItem item) {
        super.bind(item);
        if (item instanceof FinanceListFragment.CountDownDisplayItem) {
            getTextView3().setText(formatTime(((FinanceListFragment.CountDownDisplayItem) item).getRemainingTime()));
        }
        return this;
    }

    /**
     * Milliseconds as "HH:mm:ss".
     */
    public static String formatTime(long millis) {
        return DownCountAdapterDelegate.formatCountdown(millis);
    }
}
