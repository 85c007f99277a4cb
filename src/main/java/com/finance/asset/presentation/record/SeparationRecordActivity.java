package com.finance.asset.presentation.record;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sdkfinanceasset.R;

/**
 * The trade records of the small wallet, fund trades left out, as a page of their own.
 */
public class SeparationRecordActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_separation_record);
        findViewById(R.id.vLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, new FinanceRecordFragment()).commit();
        }
    }
}
