package com.finance.shelf.presentation.widget;

import android.view.ViewGroup;

import com.sdkfinanceshelf.R;

/**
 * The row of a sold out product, greyed out.
 */
public class FpSoldOutView extends FpBaseView {

    public FpSoldOutView(ViewGroup parent) {
        super(parent, R.layout.sdk_finance_shelf_fp_item);
        setAlpha(0.5f);
    }
}
