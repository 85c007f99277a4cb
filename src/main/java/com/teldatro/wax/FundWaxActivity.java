/*
 * Hosts a single fragment that is loaded through the Neutron router. onCreate reads a tab index
 * and a hide-back flag from the intent and builds a route URL from them. It asks NeutronProviders
 * to load a view for that URL and swaps the returned fragment into the flContent container. Load
 * errors are only logged.
 */
package com.teldatro.wax;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.sdkfundwax.R;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

public class FundWaxActivity extends FragmentActivity {
    int index = 0;
    boolean hideBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_fund_wax_activity_fund_wax);
        if (getIntent() != null) {
            index = getIntent().getIntExtra("param1", 0);
            // When an intent is present, a missing param2 yields false, which overrides the
            // field's initial true.
            hideBack = getIntent().getBooleanExtra("param2", false);
        }
        String url = "nt://sdk-fund-wax/get-fund?hideback=" + hideBack + "&index=" + index;
        NeutronProviders.of(this).loadView(url, this, new INeutronViewCallback() {
            @Override
            public void onDone(Fragment fragment) {

                // A null fragment leaves the container empty, with no error shown.
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.flContent, fragment)
                            .commit();
                }
            }

            @Override
            public void onError(NeutronError neutronError) {
                Log.d("FundWaxActivity", "onError: " + neutronError);
            }
        });
    }
}
