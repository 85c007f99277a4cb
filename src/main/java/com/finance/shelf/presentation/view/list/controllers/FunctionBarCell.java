package com.finance.shelf.presentation.view.list.controllers;

import android.content.Context;

import com.finance.shelf.domain.model.ShelfFunc;
import com.finance.shelf.presentation.widget.FunctionBar;

import java.util.List;

/**
 * The function bar as the first row of a product list.
 */
public class FunctionBarCell extends FunctionBar {

    public FunctionBarCell(Context context) {
        super(context, null);
    }

    public FunctionBarCell bind(List<ShelfFunc> functions) {
        setFunctions(functions);
        return this;
    }
}
