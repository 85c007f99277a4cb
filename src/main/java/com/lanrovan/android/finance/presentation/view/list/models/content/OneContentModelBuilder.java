/*
 * Chainable builder type for the OneContent row model, limited to setting the click handler.
 */
package com.lanrovan.android.finance.presentation.view.list.models.content;

import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

import org.jetbrains.annotations.Nullable;

public interface OneContentModelBuilder {
    OneContentModelBuilder onClick(@Nullable OnProductCellClick onClickListener);
}
