/*
 * Hosts FinanceFragment in the flContent container. It passes on the "index" extra it was launched
 * with and sets isFromActivity to true, so the fragment shows its back button.
 */
package com.lanrovan.android.socialsecurity.bridge.finance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.socialsecurity.bridge.R;

public class FinanceActivity extends FragmentActivity {
    //跳转到财富Tab
    private String tabIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssk_finance_sdk_activity);

        // A missing extra gives null, which makes the fragment default to the left tab.
        tabIndex = getIntent().getStringExtra("index");

        Fragment financeFragment = new FinanceFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromActivity", true);
        bundle.putString("index", tabIndex);
        financeFragment.setArguments(bundle);

        // Runs on every onCreate, including re-creation, so a new fragment replaces whatever the
        // container held.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flContent, financeFragment)
                .commit();
    }
}
