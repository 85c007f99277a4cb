package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * A price instead of a rate, such as a fund's net value: "1.0234".
 */
public class PriceRate extends RateConverter {

    @Override
    public boolean accepts(Product.Rate rate) {
        return isKind(rate, "price");
    }

    @Override
    public CharSequence convert(Product.Rate rate) {
        return rate.getThird();
    }
}
