package com.lanrovan.android.finance.presentation.view.list.controllers;

import android.app.Activity;
import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.lanrovan.android.financelib.tools.FinanceLink;

/**
 * Adds the models of one part of a page to its controller when bound.
 */
abstract class Cell {

    protected EpoxyController controller;

    public void setController(EpoxyController controller) {
        this.controller = controller;
    }

    static void open(Context context, String url) {
        if (context instanceof Activity) {
            FinanceLink.open((Activity) context, url);
        }
    }
}
