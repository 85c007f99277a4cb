package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

/**
 * Shows one kind of rate (the rate's second value names the kind).
 */
public abstract class RateConverter {

    public abstract boolean accepts(Product.Rate rate);

    public abstract CharSequence convert(Product.Rate rate);

    static boolean isKind(Product.Rate rate, String kind) {
        return kind.equals(rate.getSecond());
    }
}
