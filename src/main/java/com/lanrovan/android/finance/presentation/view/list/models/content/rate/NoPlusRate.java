package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * A plain rate: "4.50%".
 */
public class NoPlusRate extends RateConverter {

    @Override
    public boolean accepts(Product.Rate rate) {
        return isKind(rate, "noPlus");
    }

    @Override
    public CharSequence convert(Product.Rate rate) {
        return rate.getThird() + "%";
    }
}
