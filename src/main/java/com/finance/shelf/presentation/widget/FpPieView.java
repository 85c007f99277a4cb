package com.finance.shelf.presentation.widget;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpItemBean;
import com.sdkfinanceshelf.R;

/**
 * The row of a product with a pie of its sold share, given in percent by text3.
 */
public class FpPieView extends FpBaseView {

    private final ProportionPieChart pieChart;

    public FpPieView(ViewGroup parent) {
        super(parent, R.layout.sdk_finance_shelf_fp_item_pie);
        pieChart = (ProportionPieChart) findViewById(R.id.pieChart);
    }

    public FpPieView bindItem(DisplayItem item) {
        bind(item);
        String share = ((FpItemBean) item.getData()).getText3();
        try {
            pieChart.setProportionValue(TextUtils.isEmpty(share) ? 0 : Integer.parseInt(share.trim()));
        } catch (NumberFormatException e) {
            pieChart.setProportionValue(0);
        }
        getTextView3().setVisibility(GONE);
        return this;
    }
}
