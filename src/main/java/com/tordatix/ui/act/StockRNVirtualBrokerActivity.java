/*
 * An activity that hosts the virtual broker React Native page by placing a
 * StockVirtualBrokerFragment, with its prepared arguments, into the llRootView container of its
 * layout.
 */
package com.tordatix.ui.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tordatix.R;
import com.tordatix.ui.fragment.StockVirtualBrokerFragment;
import com.lanrovan.lib.extension.app.activity.BaseActivity;

public class StockRNVirtualBrokerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stkrn_act_virtual_broker);

        // No savedInstanceState check is made, so on recreation replace swaps out any restored
        // fragment for a new one.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        Fragment fragment = new StockVirtualBrokerFragment();
        // The arguments have to be set before the fragment is committed.
        fragment.setArguments(StockVirtualBrokerFragment.createArguments());
        trans.replace(R.id.llRootView, fragment);

        trans.commit();
    }
}
