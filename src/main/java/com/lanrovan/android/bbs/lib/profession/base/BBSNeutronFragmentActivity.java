/*
 * Activity that shows a fragment loaded by ID through the Neutron bridge. createIntent stores the
 * ID under "FRAGMENT_SOURCE". onCreate checks that the ID is non-empty and supported by
 * NeutronManage, then asks NeutronProviders to load the fragment and places the result in the
 * container. An empty or unsupported ID, a null fragment or a load error finishes the activity.
 */
package com.lanrovan.android.bbs.lib.profession.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * Neutron 版本的 FragmentActivity
 */
public class BBSNeutronFragmentActivity extends BBSBaseActivity {

    public static Intent createIntent(Activity context, String fragmentId) {
        Intent intent = new Intent(context, BBSNeutronFragmentActivity.class);
        intent.putExtra("FRAGMENT_SOURCE", fragmentId);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        String fragmentSrc = getIntent().getStringExtra("FRAGMENT_SOURCE");
        // isSupported is checked only for a non-empty ID.
        if (!TextUtils.isEmpty(fragmentSrc) && NeutronManage.getInstance().isSupported(fragmentSrc)) {
            // The result arrives through the callback, so the container stays empty until onDone
            // runs.
            NeutronProviders.of(this).loadFragment(fragmentSrc, this, new INeutronViewCallback() {
                @Override
                public void onDone(Fragment fragment) {
                    if (fragment != null) {
                        replaceFragment(fragment);
                    } else
                        BBSNeutronFragmentActivity.this.finish();
                }

                @Override
                public void onError(NeutronError error) {
                    BBSNeutronFragmentActivity.this.finish();
                }
            });
        } else {
            finish();
            return;
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(getContainerId(), fragment);
        // Allowing state loss keeps a callback that arrives after the activity has saved its state
        // from throwing; in that case the replacement may not survive recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
