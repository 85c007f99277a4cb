package com.lanrovan.android.finance.presentation.view.list.controllers;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.SimpleEpoxyModel;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.model.PointEvent;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.finance.presentation.view.list.models.content.ContentGroup;
import com.lanrovan.android.finance.presentation.view.list.models.header.ViewModelFactory;

import java.util.List;

/**
 * The product groups: each group's name, then for each product its name and state, and its rate
 * and term; a click on any of a product's rows opens it and is tracked under the event.
 */
public class ClassifyCell extends Cell {

    public void bind(List<Classify> classifies, PointEvent pointEvent) {
        if (classifies == null) {
            return;
        }
        for (final Classify classify : classifies) {
            new SimpleEpoxyModel(R.layout.sdk_finance_shelf2_item_classify) {
                @Override
                public void bind(View view) {
                    ((TextView) view).setText(classify.getName());
                }
            }.id("shelf_classify", classify.getId()).addTo(controller);
            if (classify.getProducts() == null) {
                continue;
            }
            for (int i = 0; i < classify.getProducts().size(); i++) {
                Product product = classify.getProducts().get(i);
                String key = classify.getId() + "_" + i;
                OnProductCellClick click = new OnProductCellClick(product, classify.getId(), pointEvent);
                ViewModelFactory.createProductModel(key, product, click).id("shelf_header_name", key).addTo(controller);
                ViewModelFactory.createStateModel(key, product.getState(), click).id("shelf_header_state", key).addTo(controller);
                new ContentGroup(product, key, pointEvent).addTo(controller);
            }
        }
    }
}
