/*
 * Builds the Epoxy group for one product cell: a first row with the product's rate and the first
 * part of its show duration, and a second row with the rate's first part and the duration's second
 * part when a duration exists. Both rows share one click handler, and every id is keyed by
 * parentId.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelGroup;
import com.lanrovan.android.finance.R;
import com.lanrovan.android.finance.domain.model.PointEvent;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup extends EpoxyModelGroup {

    public ContentGroup(Product product, String parentId, PointEvent pe) {

        super(R.layout.sdk_finance_shelf2_iteam_content, createModels(product, parentId, pe));
        this.id("shelf_content", parentId);
    }

    /**
     * Static because it runs inside the super(...) call, before the group exists. With no duration
     * the list holds only the first row, whose time falls back to an empty string.
     */
    private static List<EpoxyModel<?>> createModels(Product product, String parentId, PointEvent pe) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        OnProductCellClick clickListener = new OnProductCellClick(product, parentId, pe);
        models.add(
                new OneContentModel_()
                        .id("one", parentId)
                        .setRate(product.getRate())
                        .setTime(product.getShowDuration() != null ? product.getShowDuration().getFirst() : "")
                        .onClick(clickListener)
        );

        // The second line is only shown when a duration is available
        if (product.getShowDuration() == null) {
            return models;
        }
        models.add(new TwoContentModel_()
                .id("two", parentId)
                .setDes(product.getRate() != null ? product.getRate().getFirst() : "")
                .setType(product.getShowDuration().getSecond())
                .onClick(clickListener)

        );
        return models;
    }
}
