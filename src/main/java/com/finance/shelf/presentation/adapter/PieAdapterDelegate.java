/*
 * Product card with a pie chart. It binds like the base card on its own layout, then reads the
 * item's third text as an integer and passes it to the ProportionPieChart. The base bind still
 * shows that same text in text3.
 */
package com.finance.shelf.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.widget.ProportionPieChart;
import com.sdkfinanceshelf.R;

import java.util.List;

/**
 * 产品卡片上面带饼图
 */
public class PieAdapterDelegate extends BaseItemAdapterDelegate<BaseItemVM, PieAdapterDelegate.VH> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createHolder(viewGroup);
    }

    public PieAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    public VH createHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_shelf_item_pie, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH holder, BaseItemVM item, List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
        // This runs after super, so the text fields are already filled when the chart value is
        // set.
        int proportion = parseProportion(item.getText3());
        holder.pieChart.setProportionValue(proportion);
    }

    /**
     * "35" gives 35. A null or empty text returns 0 without parsing. Text such as "35%" or "3.5"
     * throws NumberFormatException, which is caught, so the result is also 0.
     */
    private int parseProportion(CharSequence proportion) {
        try {
            if (!TextUtils.isEmpty(proportion)) {
                return Integer.parseInt(proportion.toString());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    static class VH extends BaseItemAdapterDelegate.VH {
        ProportionPieChart pieChart;

        public VH(View itemView) {
            super(itemView);
            // The pie layout must contain a ProportionPieChart with this id.
            pieChart = (ProportionPieChart) itemView.findViewById(R.id.pieChart);
        }
    }
}
