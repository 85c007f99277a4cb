/*
 * Hosts a two-tab pager whose pages start as EmptyFragment placeholders and are swapped for
 * fragments fetched through Neutron view routes. onCreate starts both route requests and then
 * builds the adapter. Each successful callback writes its fragment into the shared pages array and
 * calls notifyDataSetChanged. The adapter's getItemPosition then makes the pager drop the
 * placeholder and fetch the real fragment from getItem. A failed route leaves its placeholder in
 * place.
 */
package com.finance.asset.presentation.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.widget.WacTabLayout;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

public class VipActivity extends FragmentActivity {

    private ViewPager viewPager;
    private VipFragmentAdapter adapter;

    /**
     * Shared by loadFragments and the adapter; index 0 is the member-info page and index 1 the
     * member-shop page, in the same order as the adapter's titles.
     */
    private Fragment[] pages = {
            new EmptyFragment(),
            new EmptyFragment()
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_vip);
        loadFragments();

        WacTabLayout mTabLayout = (WacTabLayout) findViewById(R.id.tabTitle);
        viewPager = (ViewPager) findViewById(R.id.pager);

        adapter = new VipFragmentAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabMode(1);
        // Clears the listeners already on the tab layout, so selecting a tab runs only the
        // listener below, which moves the pager to that tab's position with smooth scrolling.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new WacTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(WacTabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(WacTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(WacTabLayout.Tab tab) {
            }
        });
    }

    /**
     * Takes a View, matching the shape of a click handler, and only delegates to onBackPressed.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Reads the activity's pages array directly, so getItem returns whatever fragment is stored at
     * that index at the moment it is called.
     */
    class VipFragmentAdapter extends FragmentStatePagerAdapter {

        private String[] titles = {"我的会员", "金币商城"};

        VipFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks a placeholder as stale, so after notifyDataSetChanged the pager
            // removes it and calls getItem again, picking up the routed fragment; routed fragments
            // return POSITION_UNCHANGED and stay.
            if (object instanceof EmptyFragment) return POSITION_NONE;
            return POSITION_UNCHANGED;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }

    /**
     * A page is requested only while its slot is null or still an EmptyFragment, so a slot that
     * already holds a routed fragment is not fetched again.
     */
    private void loadFragments() {
        //member_info
        if (pages[0] == null || pages[0] instanceof EmptyFragment) {
            NeutronProviders.of(this).routeForView("nt://sdk-finance-asset/member-info?lanrovanClientNav=0", this, new INeutronViewCallback() {
                @Override
                public void onDone(Fragment fragment) {
                    // Replacing the slot and then notifying the adapter lets getItemPosition evict
                    // the placeholder at index 0.
                    pages[0] = fragment;
                    adapter.notifyDataSetChanged();
                }

                // On failure the EmptyFragment stays, so that tab remains blank.
                @Override
                public void onError(NeutronError neutronError) {

                }
            });
        }
        //member_shop
        if (pages[1] == null || pages[1] instanceof EmptyFragment) {
            NeutronProviders.of(this).routeForView("nt://sdk-finance-asset/member-shop?lanrovanClientNav=0", this, new INeutronViewCallback() {
                @Override
                public void onDone(Fragment fragment) {
                    pages[1] = fragment;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(NeutronError neutronError) {

                }
            });
        }
    }
}
