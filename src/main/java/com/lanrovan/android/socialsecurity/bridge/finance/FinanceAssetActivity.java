package com.lanrovan.android.socialsecurity.bridge.finance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.bridge.R;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronViewCallback;

/**
 * 财富资产: shows the asset page of the finance asset SDK.
 */
public class FinanceAssetActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssk_finance_sdk_activity);

        NeutronProviders.of(this).call("nt://sdk-finance-asset/get-asset", this, new SimpleNeutronViewCallback() {
            @Override
            public void onDone(Fragment fragment) {
                if (fragment != null) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.flContent, fragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }
}
