package com.lanrovan.android.finance.presentation.view.list.controllers;

import com.airbnb.epoxy.EpoxyController;

/**
 * A controller whose data is set piece by piece; each piece set builds the models again.
 */
public abstract class FinanceController extends EpoxyController {

    public void setData() {
        requestModelBuild();
    }
}
