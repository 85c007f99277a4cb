package com.finance.shelf.presentation.viewmodel;

import com.finance.shelf.domain.model.ShelfFunc;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * The bar of entrances of the shelf.
 */
public class FunctionBarItemVM implements ViewModel {

    public final List<ShelfFunc> functions;

    public FunctionBarItemVM(List<ShelfFunc> functions) {
        this.functions = functions;
    }

    @Override
    public int getViewType() {
        return 10003;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FunctionBarItemVM && (functions == null ? ((FunctionBarItemVM) o).functions == null : functions.equals(((FunctionBarItemVM) o).functions));
    }

    @Override
    public int hashCode() {
        return functions == null ? 0 : functions.hashCode();
    }
}
