package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * A rate that grows to a final one at the end of the term: "4.50%→6.00%".
 */
public class NoPlus2FinalRate extends RateConverter {

    @Override
    public boolean accepts(Product.Rate rate) {
        return isKind(rate, "noPlus2Final");
    }

    @Override
    public CharSequence convert(Product.Rate rate) {
        return rate.getThird() + "%→" + rate.getFourth() + "%";
    }
}
