package com.finance.shelf.presentation.widget;

import android.view.ViewGroup;

import com.sdkfinanceshelf.R;

/**
 * A plain product row.
 */
public class FpNormalView extends FpBaseView {

    public FpNormalView(ViewGroup parent) {
        super(parent, R.layout.sdk_finance_shelf_fp_item);
    }
}
