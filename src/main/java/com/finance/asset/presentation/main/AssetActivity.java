package com.finance.asset.presentation.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sdkfinanceasset.R;

/**
 * 钱管家 as a page of its own.
 */
public class AssetActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_asset);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, new AssetFragment()).commit();
        }
    }
}
