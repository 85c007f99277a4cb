/*
 * Shows the fund home screen in a single container view. On newer platforms it uses the fund home
 * fragment, and on older ones a fallback fragment for when that screen is not supported. Both
 * paths look for an existing fragment under the same tag and reuse it if its type matches,
 * otherwise they create a new one. Either way, the chosen fragment then replaces the container's
 * content.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalvotra.financessdk.FinanceResources;
import com.jalvotra.financessdk.app.fragment.FinanceFragmentActivity;
import com.tordatix.ui.fragment.StockFundHomeFragment;
import com.tordatix.ui.fragment.StockRNNotSupportFragment;

public class FundListActivity extends FinanceFragmentActivity {

    private static final String TAG = FundListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FinanceResources.ResLayout.fin_sdk_activity_fund_list);

        // Android 4.1 (API 16) and above get the fund home; older versions get the not-supported
        // fragment.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            showFundHomeFragment();
        } else {
            showRNNotSupportFragment();
        }
    }

    private void showFundHomeFragment() {
        StockFundHomeFragment fundHomeFragment;
        FragmentManager fragmentMgr = getSupportFragmentManager();
        // After the activity is re-created, the manager may still hold the fragment under TAG, and
        // reusing it keeps its state instead of building a fresh one.
        Fragment fragment = fragmentMgr.findFragmentByTag(TAG);

        if (fragment != null && fragment instanceof StockFundHomeFragment) {
            fundHomeFragment = (StockFundHomeFragment) fragment;
        } else {
            fundHomeFragment = new StockFundHomeFragment();
            // Only a new instance gets arguments; a reused fragment keeps the ones it already has.
            fundHomeFragment.setArguments(StockFundHomeFragment.createArguments());
        }

        FragmentTransaction transaction = fragmentMgr.beginTransaction();
        transaction.replace(FinanceResources.ResId.content, fundHomeFragment, TAG);
        transaction.commit();
    }

    private void showRNNotSupportFragment() {
        StockRNNotSupportFragment notSupportFragment;
        FragmentManager fragmentMgr = getSupportFragmentManager();
        Fragment fragment = fragmentMgr.findFragmentByTag(TAG);

        // The type check matters because both methods share one tag, so the fragment found could
        // be the other kind.
        if(fragment != null && fragment instanceof StockRNNotSupportFragment) {
            notSupportFragment = (StockRNNotSupportFragment) fragment;
        } else {
            notSupportFragment = new StockRNNotSupportFragment();
        }

        FragmentTransaction transaction = fragmentMgr.beginTransaction();
        transaction.replace(FinanceResources.ResId.content, notSupportFragment, TAG);
        transaction.commit();
    }

}
