package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.support.annotation.Nullable;

import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

/**
 * Builder interface for models of type {@link NameModel_}.
 * @see com.lanrovan.android.finance.presentation.view.list.models.header.NameModel_
 */
public interface NameModelBuilder {

    /**
     * Only onClick is declared here; img, titleTags and name are set through NameModel_ directly.
     */
    NameModelBuilder onClick(@Nullable OnProductCellClick onClick);

}
