package com.finance.shelf.presentation.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.sdkfinanceshelf.R;

import java.util.List;

/**
 * A row of entrances, each an icon over its name, opening its link when clicked. It is hidden
 * while it has none.
 */
public class FunctionBar extends LinearLayout {

    public FunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void bind(FunctionBarItemVM item) {
        setVisibility(item.functions == null || item.functions.isEmpty() ? GONE : VISIBLE);
    }

    public void setFunctions(List<ShelfFunc> functions) {
        removeAllViews();
        if (functions == null) {
            return;
        }
        for (final ShelfFunc function : functions) {
            View entrance = LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_shelf_function, this, false);
            ((TextView) entrance.findViewById(R.id.tvFunction)).setText(function.getTitle());
            ImageUtil.loadImage(getContext(), function.getIcon(), (ImageView) entrance.findViewById(R.id.ivFunction));
            entrance.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() instanceof Activity) {
                        FinanceLink.open((Activity) getContext(), function.getUrl());
                    }
                }
            });
            addView(entrance, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
