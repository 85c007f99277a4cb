package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * A rate up to a highest one: "4.50%~6.00%".
 */
public class NoPlus2MaxRate extends RateConverter {

    @Override
    public boolean accepts(Product.Rate rate) {
        return isKind(rate, "noPlus2Max");
    }

    @Override
    public CharSequence convert(Product.Rate rate) {
        return rate.getThird() + "%~" + rate.getFourth() + "%";
    }
}
