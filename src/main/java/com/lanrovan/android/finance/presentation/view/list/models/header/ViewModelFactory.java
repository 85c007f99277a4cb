/*
 * Turns domain data into Epoxy models for a shelf header. createProductModel builds a NameModel_
 * for a product, and createStateModel chooses a progress, text or countdown model from
 * ProductState.getType(), falling back to EmptyModel_ for a null state, an empty type or an
 * unknown type. Each model id combines a fixed prefix with the caller's key, so ids differ by kind
 * of cell and by key. The parse helpers turn state values into numbers and map anything unparsable
 * to zero.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.lanrovan.android.finance.domain.model.Product;
import com.lanrovan.android.finance.domain.model.ProductState;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;
import com.lanrovan.android.finance.presentation.view.list.models.EmptyModel_;

public class ViewModelFactory {

    public static EpoxyModel<?> createProductModel(String key, Product product, OnProductCellClick listener) {
        // A null product yields a freshly reset NameModel_ with no id set here.
        if (product == null) {
            return new NameModel_().reset();
        }

        // A product without an icon passes an empty string rather than null as the image.
        return new NameModel_()
                .id("shelf_header_name", key)
                .name(product.getTitle())
                .img(product.getIcon() == null ? "" : product.getIcon().getUrl())
                .titleTags(product)
                .onClick(listener);
    }

    public static EpoxyModel<?> createStateModel(String key, ProductState state, OnProductCellClick listener) {
        if (state == null) {
            return new EmptyModel_();
        }

        if (TextUtils.isEmpty(state.getType())) {
            return new EmptyModel_();
        }

        String type = state.getType();
        String value = state.getValue();
        // Type matching is exact and case-sensitive, so a type of "Progress" falls through to
        // EmptyModel_.
        if (type.equals("progress")) {
            // A missing or non-numeric value becomes 0: "75" gives 75, but "75%" gives 0.
            return new ProgressModel_()
                    .id("shelf_header_progress", key)
                    .setProgress(parseInt(value))
                    .onClick(listener);
        } else if (type.equals("text")) {
            return new TextModel_()
                    .id("shelf_header_text", key)
                    .setHeaderText(value)
                    .onClick(listener);
        } else if (type.equals("countdown")) {
            // a countdown without a usable end value is not shown
            if (parseLong(value) == 0L) {
                return new EmptyModel_();
            }

            // The parsed value only decides whether the countdown appears; the model receives the
            // whole state.
            return new CountDownModel_()
                    .id("shelf_header_countdown", key)
                    .setState(state)
                    .onClick(listener);
        } else {
            return new EmptyModel_();
        }
    }

    private static int parseInt(String str) {
        try {
            // Integer.valueOf throws for null, empty or non-numeric input and for values outside
            // the int range; each of these cases returns 0.
            return Integer.valueOf(str);
        } catch (Exception e) {
            return 0;
        }
    }

    private static long parseLong(String str) {
        // Null or empty input returns 0 without reaching the parse.
        if (TextUtils.isEmpty(str)) {
            return 0L;
        }

        try {
            // Non-numeric or out-of-range values also give 0, so a countdown value of "0", "" or
            // "abc" hides the cell.
            return Long.valueOf(str);
        } catch (Exception e) {
            return 0L;
        }
    }
}
