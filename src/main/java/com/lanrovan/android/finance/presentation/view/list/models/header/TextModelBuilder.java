/*
 * The builder-facing type of TextModel_, exposing only the click-listener setter and returning the
 * builder so calls can chain.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.support.annotation.Nullable;

import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;

public interface TextModelBuilder {

  TextModelBuilder onClick(@Nullable OnProductCellClick onClick);
}
