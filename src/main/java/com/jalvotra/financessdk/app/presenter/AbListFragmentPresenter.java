package com.jalvotra.financessdk.app.presenter;

/**
 * Loads what a finance list page shows.
 */
public abstract class AbListFragmentPresenter {

    public abstract void loadData();
}
