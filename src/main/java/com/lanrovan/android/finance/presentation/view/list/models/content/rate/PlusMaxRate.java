package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * A rate with an added rate of at most a value: "4.50%+最高0.50%".
 */
public class PlusMaxRate extends RateConverter {

    @Override
    public boolean accepts(Product.Rate rate) {
        return isKind(rate, "plusMax");
    }

    @Override
    public CharSequence convert(Product.Rate rate) {
        return rate.getThird() + "%+最高" + rate.getFourth() + "%";
    }
}
