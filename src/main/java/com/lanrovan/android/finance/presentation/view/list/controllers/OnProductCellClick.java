package com.lanrovan.android.finance.presentation.view.list.controllers;

import android.view.View;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.finance.domain.model.PointEvent;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * A click on a row of a product: opens the product's page and tracks the event with the product
 * and its group.
 */
public class OnProductCellClick implements View.OnClickListener {

    private final Product product;
    private final String parentId;
    private final PointEvent pointEvent;

    public OnProductCellClick(Product product, String parentId, PointEvent pointEvent) {
        this.product = product;
        this.parentId = parentId;
        this.pointEvent = pointEvent;
    }

    @Override
    public void onClick(View v) {
        Cell.open(v.getContext(), product.getUrl());
        if (pointEvent != null) {
            Map<String, String> params = new HashMap<>();
            params.put("lc_product_code", product.getCode());
            params.put("lc_classifyid", parentId);
            SkylineHelper.track(pointEvent.getName(), params);
            PointSDK.onEvent(pointEvent.getName(), params);
        }
    }
}
