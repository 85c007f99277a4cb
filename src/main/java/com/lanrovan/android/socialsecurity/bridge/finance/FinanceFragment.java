/*
 * Two-tab finance screen whose tab contents are child fragments fetched asynchronously by URI. The
 * left tab loads a shelf fragment and the right tab loads a fund fragment. The first selection of
 * each tab requests its fragment and adds it to flContent once the callback returns. Later
 * switches only hide one child and show the other. currentTab keeps a repeated selection of the
 * same tab from starting a new request. A default tab is chosen the first time the fragment
 * becomes visible. onDestroyView clears all tab state and child fragments, so a new view starts
 * from scratch. The assets button may require gesture verification first.
 */
package com.lanrovan.android.socialsecurity.bridge.finance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.rn.bridge.ui.LazyFragment;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.bridge.R;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronCallBack;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronViewCallback;
import com.lanrovan.android.socialsecurity.bridge.utils.GestureUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.List;

public class FinanceFragment extends LazyFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static final String TAG = FinanceFragment.class.getName();

    private RadioButton leftTab;
    private RadioButton rightTab;
    private ImageView backButton;

    private Fragment shelfFragment;
    private Fragment fundFragment;

    /**
     * Holds the view id of the selected tab; -1 means none is selected, so the next selectTab
     * always goes ahead.
     */
    private int currentTab = -1;
    /**
     * True only when the arguments say the fragment runs inside FinanceActivity; it controls the
     * back button.
     */
    private boolean fromActivity;

    /**
     * The value "myFinancial" makes the right tab the default.
     */
    private String index;
    private boolean firstShow = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Must run before onViewCreated, which reads fromActivity to set the back button's
        // visibility.
        readArguments();

        View view = inflater.inflate(R.layout.ssk_finance_sdk_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        leftTab = (RadioButton) view.findViewById(R.id.rbLeftTab);
        leftTab.setOnClickListener(this);

        rightTab = (RadioButton) view.findViewById(R.id.rbRightTab);
        rightTab.setOnClickListener(this);

        view.findViewById(R.id.tvAssets).setOnClickListener(this);

        backButton = (ImageView) view.findViewById(R.id.ivBack);
        backButton.setVisibility(fromActivity ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(this);

    }

    /**
     * Always selects the left tab first. With index "myFinancial" it then selects the right tab,
     * so both fragment requests start, left first.
     */
    private void selectDefaultTab() {
        // 默认选中左边
        selectTab(R.id.rbLeftTab);

        // 选中右边
        if ("myFinancial".equals(index)) {
            selectTab(R.id.rbRightTab);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.debug(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.debug(TAG, "onPause");
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Runs after onViewCreated has bound the tabs, which selectTab needs.
        selectDefaultTab();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.debug(TAG, "onHiddenChanged");

        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        // Passing hidden || fragment.isHidden() keeps a child that was hidden by a
                        // tab switch hidden. For example, when the parent is shown again (hidden
                        // false), a hidden fund fragment still gets true. Exceptions are ignored.
                        fragment.onHiddenChanged(hidden || fragment.isHidden());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取Arguments
     */
    private void readArguments() {
        // With no arguments, fromActivity stays false and index stays null, so there is no back
        // button and the default is the left tab.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        fromActivity = bundle.getBoolean("isFromActivity");
        index = bundle.getString("index");
    }

    /**
     * selectTab
     *
     * @param key id of the tab to select
     */
    private void selectTab(int key) {
        // Radio states are set before the early return, so selecting the current tab still syncs
        // them; any id other than the left tab counts as the right tab.
        leftTab.setChecked(key == R.id.rbLeftTab);
        rightTab.setChecked(key != R.id.rbLeftTab);

        if (key == currentTab) {
            return;
        }
        // Set before showTab so that a second selection of the same tab while its request is
        // pending returns early instead of requesting again.
        currentTab = key;

        showTab(key);

        if (key == R.id.rbRightTab) {
        }
    }

    /**
     * showTab
     *
     * @param key id of the tab to show
     */
    public void showTab(int key) {
        // Fragments are requested only while their field is null. If a callback delivers null, the
        // field stays null, nothing is added, and the next selection requests again.
        if (key == R.id.rbLeftTab) {
            if (shelfFragment == null) {
                NeutronProviders.of(this).call("nt://sdk-finance-shelf/get-shelf", getActivity(), new SimpleNeutronViewCallback() {
                    @Override
                    public void onDone(Fragment fragment) {
                        super.onDone(fragment);
                        // The first shelf load only adds the shelf; it does not hide the fund
                        // fragment.
                        shelfFragment = fragment;
                        addChildFragment(shelfFragment);
                    }
                });
            } else {
                hideChildFragment(fundFragment);
                showChildFragment(shelfFragment);
            }
        } else {
            if (fundFragment == null) {
                NeutronProviders.of(this).call("nt://sdk-fund-wax/fund-shelf?lanrovanClientNav=0", getActivity(), new SimpleNeutronViewCallback() {
                    @Override
                    public void onDone(Fragment fragment) {
                        super.onDone(fragment);
                        fundFragment = fragment;
                        // Hiding a shelf that is still null does nothing.
                        hideChildFragment(shelfFragment);
                        addChildFragment(fundFragment);
                    }
                });
            } else {
                hideChildFragment(shelfFragment);
                showChildFragment(fundFragment);
            }
        }
    }

    /**
     * Each add, show and hide runs in its own transaction. commitAllowingStateLoss avoids an
     * exception when a commit comes after the state is saved, for example when an async callback
     * arrives late, but that change may then be lost.
     */
    private void addChildFragment(Fragment fragment) {
        if (null == fragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.flContent, fragment);
        ft.commitAllowingStateLoss();
    }

    private void showChildFragment(Fragment fragment) {
        if (null == fragment) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    private void hideChildFragment(Fragment fragment) {
        if (null == fragment) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rbLeftTab) {
            // The click is counted by two tracking SDKs before the tab switch.
            PointSDK.track("SdkHomeClick");

            // Skyline统计
            Skyline.track("SdkHomeClick");

            selectTab(R.id.rbLeftTab);

        } else if (id == R.id.tvAssets) {
            // When the host has gesture passwords enabled, the assets page opens only from the
            // verification callback's onComplete.
            if (SDKManager.getInstance().getHostInfo().isGestureEnabled()) {
                GestureUtil.verifyGesturePassword(getActivity(), new GestureUtil.ICallBack() {
                    @Override
                    public void onComplete() {
                        openFinanceAssets();
                    }
                });
            } else {
                openFinanceAssets();
            }

        } else if (id == R.id.rbRightTab) {
            selectTab(R.id.rbRightTab);

        } else if (id == R.id.ivBack) {
            // Finishes the host activity only when ActivityUtils.isActive reports it active; the
            // back button is shown only inside FinanceActivity.
            if (ActivityUtils.isActive(getActivity())) {
                getActivity().finish();
            }
        }
    }

    /**
     * 打开财富资产
     */
    private void openFinanceAssets() {
        // Opens the assets page by URI through the same provider used for the tabs.
        NeutronProviders.of(this).call("nt://social-security-bridge/open_finance_assets",
                getActivity(), new SimpleNeutronCallBack());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting currentTab and both fragment references means that after the view is rebuilt,
        // selectTab does not return early and fresh fragments are requested.
        currentTab = -1;
        shelfFragment = null;
        fundFragment = null;

        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null && !fragments.isEmpty()) {
                // All remaining children are removed in one transaction so none stay attached to
                // the destroyed view; any exception is ignored.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }
}
