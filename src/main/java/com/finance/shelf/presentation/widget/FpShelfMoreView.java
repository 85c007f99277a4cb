package com.finance.shelf.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.finance.shelf.data.entity.DisplayItem;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.sdkfinanceshelf.R;

/**
 * The "more" row under a product group, opening the page of the whole group (the row's data).
 */
public class FpShelfMoreView extends TextView {

    public FpShelfMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.lib_finance_size12);
        setPadding(padding, padding, padding, padding);
        setText(R.string.sdk_finance_shelf_see_more);
    }

    public FpShelfMoreView bind(final DisplayItem item) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    FinanceLink.open((Activity) getContext(), String.valueOf(item.getData()));
                }
            }
        });
        return this;
    }
}
