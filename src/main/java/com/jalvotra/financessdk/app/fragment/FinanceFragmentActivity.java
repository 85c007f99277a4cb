package com.jalvotra.financessdk.app.fragment;

/**
 * A finance page made of fragments, without the title bar of the finance activities.
 */
public abstract class FinanceFragmentActivity extends BaseActivity {

    @Override
    protected boolean needTitleBar() {
        return false;
    }
}
