/*
 * Shows a React Native screen inside this activity. onCreate sets the layout and an optional
 * toolbar title. It then puts a fragment into the root container, and the fragment's arguments
 * pick the fundHome page of the component that getMainComponentName names.
 */
package com.lanrovan.fundrnsdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.app.R;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.lib.extension.app.activity.BaseActivity;

/**
 * 基金首页
 */

public class FundHomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_home);
        if (null != getToolbar()) {
            getToolbar().setTitle("基金首页");
        }

        // replace removes any fragment already in llRootView. onCreate runs again when the
        // activity is recreated, so a new fragment replaces the restored one each time.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new FundHomeActivity.FundHomeFragment();
        fragment.setArguments(FundHomeFragment.createArguments());
        ft.replace(R.id.llRootView, fragment);
        ft.commit();
    }

    public static class FundHomeFragment extends WacReactFragment {
        @Override
        protected String getMainComponentName() {
            return "@wac/sdk-fundrnsdk";
        }

        /**
         * The arguments must be set before the fragment is committed. The rn_page entry carries
         * the page name, here fundHome.
         */
        public static Bundle createArguments() {
            Bundle bundle = new Bundle();
            bundle.putString("rn_page", "fundHome");
            return bundle;
        }
    }
}
