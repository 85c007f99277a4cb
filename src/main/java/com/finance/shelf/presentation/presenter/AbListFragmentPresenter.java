package com.finance.shelf.presentation.presenter;

/**
 * Loads the products of a list page.
 */
public abstract class AbListFragmentPresenter {

    public abstract void loadData();

    public abstract void refreshData();
}
