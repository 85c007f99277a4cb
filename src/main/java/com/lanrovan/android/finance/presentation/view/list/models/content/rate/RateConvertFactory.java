package com.lanrovan.android.finance.presentation.view.list.models.content.rate;

import com.lanrovan.android.finance.domain.model.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the converter of a rate among those registered; build() ends the registering. A rate no
 * converter takes is shown by the first registered.
 */
public class RateConvertFactory {

    private List<RateConverter> converters = new ArrayList<>();

    public void register(RateConverter converter) {
        converters.add(converter);
    }

    public void build() {
        converters = Collections.unmodifiableList(converters);
    }

    public RateConverter getConverter(Product.Rate rate) {
        for (RateConverter converter : converters) {
            if (converter.accepts(rate)) {
                return converter;
            }
        }
        return converters.get(0);
    }
}
