package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import android.text.TextUtils;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * A rate without a value: "--".
 */
public class EmptyRate extends RateConverter {

    @Override
    public boolean accepts(Product.Rate rate) {
        return TextUtils.isEmpty(rate.getThird());
    }

    @Override
    public CharSequence convert(Product.Rate rate) {
        return "--";
    }
}
