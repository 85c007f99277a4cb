package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.support.annotation.Nullable;

import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

/**
 * Builder interface for models of type {@link CountDownModel_}.
 * @see com.lanrovan.android.finance.presentation.view.list.models.header.CountDownModel_
 */
public interface CountDownModelBuilder {

    /**
     * Only onClick is declared here; setState is available on CountDownModel_ itself, not through
     * this interface.
     */
    CountDownModelBuilder onClick(@Nullable OnProductCellClick onClick);
}
