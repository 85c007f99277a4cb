package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * A rate with an added rate: "4.50%+0.50%".
 */
public class PlusRate extends RateConverter {

    @Override
    public boolean accepts(Product.Rate rate) {
        return isKind(rate, "plus");
    }

    @Override
    public CharSequence convert(Product.Rate rate) {
        return rate.getThird() + "%+" + rate.getFourth() + "%";
    }
}
