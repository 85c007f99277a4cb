package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * A rate with an added rate paid at the end of the term: "4.50%+0.50%(到期)".
 */
public class PlusFinalRate extends RateConverter {

    @Override
    public boolean accepts(Product.Rate rate) {
        return isKind(rate, "plusFinal");
    }

    @Override
    public CharSequence convert(Product.Rate rate) {
        return rate.getThird() + "%+" + rate.getFourth() + "%(到期)";
    }
}
