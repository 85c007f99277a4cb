/*
 * A two-tab screen whose tab contents are child fragments loaded lazily through the Neutron
 * router. They are cached in tabFragments, so later switches only hide and show them. Arguments
 * from newInstance decide whether the back icon shows and which tab opens first, and onViewCreated
 * wires the clicks and calls selectTab. Tab 1 opens only when SDKManager reports a logged-in user.
 * A local broadcast receiver, registered in onCreate and unregistered in onDestroy, forces tab 0
 * when the logout action arrives.
 */
package com.teldatro.wax;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sdkfundwax.R;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.lang.ref.WeakReference;

public class FundWaxFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "FundWaxFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private boolean hideBack;
    private int tabIndex = 0;

    private RadioGroup tabGroup;
    /**
     * Slot 0 holds the shelf fragment and slot 1 the mine fragment; each stays null until its
     * first successful load.
     */
    private Fragment[] tabFragments = new Fragment[2];

    private View rootView;
    private UserLogoutReceiver logoutReceiver;

    public FundWaxFragment() {
        // Required empty public constructor
    }

    /**
     * param1 carries hideBack and param2 the tab index, matching the keys read back in onCreate
     * and onViewCreated.
     */
    public static FundWaxFragment newInstance(boolean hideBack, int index) {
        FundWaxFragment fragment = new FundWaxFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, hideBack);
        args.putInt(ARG_PARAM2, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hideBack = getArguments().getBoolean(ARG_PARAM1);
            tabIndex = getArguments().getInt(ARG_PARAM2);
        }
        // The receiver holds the fragment only through a WeakReference, so its registration does
        // not strongly retain the fragment.
        logoutReceiver = new UserLogoutReceiver(this);

        // The action string is the same one FundWaxLauncher.onUserLogout broadcasts.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(logoutReceiver, new IntentFilter("fund_asset_user_logout"));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; after this, logout broadcasts no longer reach
        // the fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.sdk_fund_wax_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView backImage = view.findViewById(R.id.ivBack);
        tabGroup = view.findViewById(R.id.rgTitleTab);
        RadioButton leftTab = view.findViewById(R.id.rbLeftTab), rightTab = view.findViewById(R.id.rbRightTab);
        backImage.setOnClickListener(this);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        // hideBack true removes the back icon from layout entirely rather than just making it
        // invisible.
        backImage.setVisibility(hideBack ? View.GONE : View.VISIBLE);
        // Reads the index from the arguments again, so each newly created view opens on the
        // requested tab, not the last one selected.
        if (getArguments() != null) {
            tabIndex = getArguments().getInt(ARG_PARAM2);
        }
        selectTab(tabIndex);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rbLeftTab) {
            selectTab(0);
        } else if (id == R.id.rbRightTab) {
            selectTab(1);
        } else if (id == R.id.ivBack) {
            // The back icon closes the whole hosting activity, not just this fragment.
            getActivity().finish();
        }
    }

    // Tab 1 needs a logged-in user; otherwise tab 0 is shown and the login page is opened
    private void selectTab(int index) {
        // The radio check at the end of each branch runs at once, before any asynchronous load has
        // delivered its fragment.
        if (index == 0) {
            if (tabFragments[0] == null) {
                NeutronProviders.of(getActivity()).loadView("nt://sdk-fund-wax/fund-shelf?lanrovanClientNav=0", getActivity(), new INeutronViewCallback() {
                    @Override
                    public void onDone(Fragment fragment) {
                        // If the fragment was detached before the load finished, the result is
                        // dropped; the slot stays null, so the next selection loads again.
                        if (fragment != null && isAdded()) {
                            // Hides whichever tab is currently shown before adding the new one, so
                            // the two are never visible together.
                            hideAllFragments();
                            tabFragments[0] = fragment;
                            addFragment(tabFragments[0]);
                        }
                    }

                    @Override
                    public void onError(NeutronError neutronError) {
                        Log.print("TAG", "onError: " + neutronError);
                    }
                });
            } else {
                hideAllFragments();
                showFragment(tabFragments[0]);
            }
            // Checking the radio button keeps the group in sync when the selection came from code,
            // such as the logout receiver or the login fallback.
            tabGroup.check(R.id.rbLeftTab);
        } else {
            if (SDKManager.getInstance().getUserInfo().isLoggedIn()) {//这里不使用JS的登陆判断,而是直接调用原生登陆判断
                if (tabFragments[1] == null) {
                    NeutronProviders.of(getActivity()).loadView("nt://sdk-fund-wax/fund-mine-jimi?lanrovanClientNav=0", getActivity(),
                            new INeutronViewCallback() {
                                @Override
                                public void onDone(Fragment fragment) {
                                    if (fragment != null && isAdded()) {
                                        hideAllFragments();
                                        tabFragments[1] = fragment;
                                        addFragment(tabFragments[1]);
                                    }
                                }

                                @Override
                                public void onError(NeutronError neutronError) {
                                    Log.print("TAG", "onError: " + neutronError);
                                }
                            });
                } else {
                    hideAllFragments();
                    showFragment(tabFragments[1]);
                }
                tabGroup.check(R.id.rbRightTab);
            } else {
                // Drops back to tab 0 so the group does not stay on the right tab, then opens the
                // login route. Its onDone only logs, so a successful login does not reselect tab
                // 1.
                selectTab(0);
                NeutronProviders.of(getActivity()).route("nt://sdk-user/login", getActivity(), new INeutronCallBack() {
                    @Override
                    public void onDone(String s) {
                        Log.print("onDone", "done");
                    }

                    @Override
                    public void onError(NeutronError neutronError) {
                        Log.print(TAG, "onError: " + neutronError.getMessage());
                    }
                });
            }
        }
    }

    /**
     * commitAllowingStateLoss lets these commits run from asynchronous load callbacks even after
     * state was saved, at the cost of the change possibly not surviving a restore.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.content, fragment);
        ft.commitAllowingStateLoss();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * All non-null slots are hidden in one transaction; null slots are skipped because their load
     * has not succeeded yet.
     */
    private void hideAllFragments() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++)
            if (tabFragments[i] != null)
                ft.hide(tabFragments[i]);
        ft.commitAllowingStateLoss();
    }

    /**
     * A static nested class, so it keeps no implicit strong reference to the outer fragment.
     */
    static class UserLogoutReceiver extends BroadcastReceiver {
        private WeakReference<FundWaxFragment> fragmentRef;

        public UserLogoutReceiver(FundWaxFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("fund_asset_user_logout".equals(action)) {
                    // The weakly held fragment may already have been collected, in which case the
                    // broadcast is ignored.
                    if (fragmentRef.get() != null) {
                        fragmentRef.get().selectTab(0);
                    }
                }
            }
        }
    }
}
