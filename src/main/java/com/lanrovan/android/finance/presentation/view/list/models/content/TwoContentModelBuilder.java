/*
 * Chainable builder type for the TwoContent row model, limited to setting the click handler.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

import android.support.annotation.Nullable;

import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

public interface TwoContentModelBuilder {
    TwoContentModelBuilder onClick(@Nullable OnProductCellClick onClickListener);
}
