/*
 * Shows a finance market screen whose tabs come from DataObservables.getFpTabList. Each tab list
 * that arrives replaces the ViewPager's pages: several tabs get a RadioGroup indicator, one tab
 * gets a plain title, and none or a load error gets an empty page. The inner FragmentAdapter turns
 * each FpTabBean into a child fragment and records its position by resolved tab type, which
 * setSelectedTypeId uses to jump to a type. selectItem holds the current page and is updated by
 * the pager listener, setupDefaultItem and getItem. Pull to refresh reloads only the insurance tab
 * list.
 */
package com.jalvotra.financessdk.app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.financessdk.FinanceResources;
import com.jalvotra.financessdk.FinanceSdk;
import com.jalvotra.financessdk.app.InteractiveFragment;
import com.jalvotra.financessdk.utils.Logger;
import com.jalvotra.financessdk.utils.SdkUtils;
import com.finance.shelf.presentation.fragment.FinanceListFragment;
import com.finance.shelf.presentation.widget.PtrClassicFrameLayoutExt;
import com.finance.shelf.presentation.widget.PullToRefreshHeader;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.FpTabBean;
import com.sdk.finances.http.model.FpTabListBean;
import com.tordatix.ui.fragment.StockRNNotSupportFragment;
import com.lanrovan.fundrnsdk.ui.FundHomeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public class FinanceMarketFragment extends BaseFragment {

    private RadioGroup tabsView;
    private ViewPager contentPager;
    private View emptyView;
    private TextView titleView;
    private PtrClassicFrameLayoutExt pullRefreshView;

    private FragmentAdapter fragmentAdapter;
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String SELECTED_TYPE_KEY = "selected_type_key";


    public static final String TAG = "FinanceMarket";
    public static final int BORDER_WIDTH_IN_DP = 1;

    /**
     * Values of FpTabBean.getType() that getTabType tells apart: "2" means an H5 tab, while "1",
     * null or any other value means a native tab.
     */
    private static final String RAW_DATA_TYPE_JSON = "1";
    private static final String RAW_DATA_TYPE_HTML = "2";

    /**
     * 理财列表
     */
    public static final int FINANCE_LIST_TAB_ID = 1;
    /**
     * 基金列表
     */
    public static final int FUND_LIST_TAB_ID = 2;
    /**
     * Resolved page kinds returned by getTabViewType and used as switch cases in getItem and as
     * keys of positionByTypeId. The same numbers are also passed as list types to getFpTabList.
     */
    public static final int INSURANCE_LIST_TAB_ID = 3;

    /**
     * Intermediate result of getTabType, which getTabViewType maps to one of the tab IDs above.
     */
    private static final int VIEW_TAB_TYPE_NATIVE = 1;
    private static final int VIEW_TAB_TYPE_H5 = 2;
    /**
     * 界面当前选中的item
     */
    private int selectItem = 0;

    /**
     * 调用参数中指定的选中内容ID
     */
    private int selectTypeId;

    /**
     * The type ID is stored in the arguments, so onCreate can read it back even when the system
     * recreates the fragment.
     */
    public static FinanceMarketFragment newInstance(int selectedTypeId) {
        FinanceMarketFragment fragment = new FinanceMarketFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(SELECTED_TYPE_KEY, selectedTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0, which none of the tab IDs 1 to 3 equals, so getItem then
            // preselects no page by type.
            selectTypeId = bundle.getInt(SELECTED_TYPE_KEY, 0);
        }


    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(FinanceResources.ResLayout.fin_sdk_fragment_finance_market, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabsView = (RadioGroup) findViewById(FinanceResources.ResId.rgTitleTab);
        contentPager = (ViewPager) findViewById(FinanceResources.ResId.pager);
        emptyView = findViewById(FinanceResources.ResId.llEmpty);
        titleView = (TextView) findViewById(FinanceResources.ResId.tvTitle);
        pullRefreshView = (PtrClassicFrameLayoutExt) findViewById(FinanceResources.ResId.pull_refresh_empty_scrollview);

        // The header is both the header view and a UI handler, so it follows pull and refresh
        // progress.
        PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(getActivity());
        pullRefreshView.setHeaderView(pullToRefreshHeader);
        pullRefreshView.addPtrUIHandler(pullToRefreshHeader);

        pullRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                startRefreshFpData();
            }
        });

        // The child fragment manager nests each page in this fragment, so getParentFragment is
        // non-null for pages such as InsuranceWebViewFragment.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        contentPager.setAdapter(fragmentAdapter);

        // Loading starts only after the adapter exists, because every result goes through
        // updateFpTabsData and then fragmentAdapter.setTabs.
        initTabDisplayData();
    }

    /**
     * Only stores the index. It takes effect the next time showMultiPages or setupDefaultItem
     * runs, or when onFragmentShow looks up the current page.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * positionByTypeId is filled only as getItem creates pages. A type whose page has not been
     * created yet gives -1 and is ignored here, but getItem selects it later through the stored
     * selectTypeId.
     */
    public void setSelectedTypeId(int selectedTypeId) {
        this.selectTypeId = selectedTypeId;
        if (fragmentAdapter != null) {
            int selectedPosition = fragmentAdapter.getPositionForType(selectedTypeId);
            if (selectedPosition >= 0) {
                this.selectItem = selectedPosition;
                setupDefaultItem(selectItem);
            }
        }
    }

    @Override
    public void onFragmentShow() {
        // getFragmentAt returns null when the page has not been created or its weak reference was
        // cleared; the instanceof check then fails and nothing is notified.
        Fragment fragment = fragmentAdapter.getFragmentAt(selectItem);
        if (fragment instanceof InteractiveFragment && fragment.isVisible()) {
            ((InteractiveFragment) fragment).changedInteractionStatus(true);
        }
    }

    @Override
    public void onFragmentHide() {
        Fragment fragment = fragmentAdapter.getFragmentAt(selectItem);
        // Unlike onFragmentShow, this does not check isVisible, so the current page is told to
        // stop interacting whenever this fragment hides.
        if (fragment instanceof InteractiveFragment) {
            ((InteractiveFragment) fragment).changedInteractionStatus(false);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private void initTabDisplayData() {
        // concat fetches the finance, fund and insurance lists one after another. Each onNext
        // rebuilds all pages, so the last list that arrives is what stays on screen. The network
        // work runs on the io scheduler and the callbacks run on the main thread, where views may
        // be touched.
        getSubscription().add(Observable.concat(
                DataObservables.getFpTabList(FINANCE_LIST_TAB_ID),
                DataObservables.getFpTabList(FUND_LIST_TAB_ID),
                DataObservables.getFpTabList(INSURANCE_LIST_TAB_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        Logger.info(TAG, "initTabDisplayData.onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passing null shows the empty page, even when an earlier list in the
                        // concat had already been shown.
                        updateFpTabsData(null);
                        Logger.error(TAG, "initTabDisplayData.onError: " + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        FpTabListBean info = (FpTabListBean) o;
                        Logger.info(TAG, "initTabDisplayData.onNext:  type: " + info.getDataType() + " " + info);
                        updateFpTabsData(info);
                    }
                }));
    }

    /**
     * Only the insurance list is fetched again. No schedulers are set here, so the callbacks run
     * on whichever thread getFpTabList emits on.
     */
    private void startRefreshFpData() {
        getSubscription().add(DataObservables.getFpTabList(INSURANCE_LIST_TAB_ID)
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        if (FinanceSdk.isDebug())
                            Logger.info("FpListFragment", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh header is stopped on error as well as on data, so the pull
                        // gesture never stays stuck in the loading state.
                        stopRefreshLoading();
                        Logger.error("FpListFragment", "onError: " + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        FpTabListBean info = (FpTabListBean) o;
                        if (FinanceSdk.isDebug())
                            Logger.info("FpListFragment", "onNext:  type: " + info.getDataType() + " " + info);

                        stopRefreshLoading();
                        updateFpTabsData(info);
                    }
                }));
    }

    private void stopRefreshLoading() {
        pullRefreshView.refreshComplete();
    }

    private void updateFpTabsData(FpTabListBean tabData) {
        // null data, a null classify list and an empty one all lead to the same empty page.
        if (tabData == null
                || tabData.getClassifies() == null
                || tabData.getClassifies().size() <= 0) {
            showEmptyPage();
        } else {
            emptyView.setVisibility(View.GONE);
            contentPager.setVisibility(View.VISIBLE);
            // A single tab needs no indicator, so only its name is shown as the title.
            if (1 == tabData.getClassifies().size()) {
                showOnePage(tabData.getClassifies().get(0));
            } else {
                showMultiPages(tabData.getClassifies());
            }
        }
    }


    private void showEmptyPage() {
        // Passing a non-empty string makes showSingleTitle hide the tab indicator in favour of the
        // title.
        showSingleTitle(getString(FinanceResources.ResString.fin_sdk_finance_market));
        contentPager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showOnePage(FpTabBean tab) {
        ArrayList<FpTabBean> tabs = new ArrayList<>();
        tabs.add(tab);
        // If the classify name is empty, showSingleTitle changes nothing and the previous header
        // stays as it was.
        showSingleTitle(tab.getClassifyName());
        setupPageContent(tabs);
    }

    private void showMultiPages(ArrayList<FpTabBean> tabs) {
        setupTabIndicator(tabs);
        setupPageContent(tabs);

        // Keeps the earlier selection when it still fits. For example, selectItem 3 with only 2
        // tabs falls back to 0.
        selectItem = selectItem < tabs.size() ? selectItem : 0;
        setupDefaultItem(selectItem);
    }

    private void showSingleTitle(CharSequence title) {
        // An empty title leaves the header untouched, so the tab indicator or the old title stays
        // visible.
        if (!TextUtils.isEmpty(title)) {
            tabsView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    private void setupPageContent(ArrayList<FpTabBean> tabs) {
        // setTabs drops all cached fragments and positions. Because getItemPosition returns
        // POSITION_NONE, the pager then rebuilds every page.
        fragmentAdapter.setTabs(tabs);

        contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectItem equal to the pager's page, so onFragmentShow and onFragmentHide
                // address the fragment that is on screen.
                selectItem = position;

                // Checking the radio button triggers the group listener, but that listener sees
                // the pager already on this position and returns without moving it or tracking an
                // event.
                selectTabIndicatorItem(position);

                Fragment fragment = fragmentAdapter.getFragmentAt(selectItem);
                if (fragment instanceof InteractiveFragment) {
                    ((InteractiveFragment) fragment).onFragmentShow();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setupTabIndicator(ArrayList<FpTabBean> tabs) {
        // Builds one radio button per tab from scratch; removeAllViews discards the buttons of the
        // previous list.
        titleView.setVisibility(View.GONE);
        tabsView.removeAllViews();
        tabsView.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = LayoutInflater.from(tabsView.getContext());

        RadioButton radioButton;
        for (int index = 0; index < tabs.size(); index++) {
            FpTabBean fpTab = tabs.get(index);

            // The first and last tabs use end-cap layouts and all others use the middle layout.
            // With two tabs, index 0 is the left cap and index 1 the right cap.
            if (0 == index) {
                radioButton = (RadioButton) layoutInflater.inflate(FinanceResources.ResLayout.fin_sdk_tab_left_indicator, tabsView, false);
            } else if (tabs.size() - 1 == index) {
                radioButton = (RadioButton) layoutInflater.inflate(FinanceResources.ResLayout.fin_sdk_tab_right_indicator, tabsView, false);
            } else {
                radioButton = (RadioButton) layoutInflater.inflate(FinanceResources.ResLayout.fin_sdk_tab_midle_indicator, tabsView, false);
            }

            radioButton.setText(fpTab.getClassifyName());
            // The tab bean is stored on the button, so the checked-change listener can map the
            // checked view back to a pager position.
            radioButton.setTag(FinanceResources.ResId.fin_sdk_view_bind_data, fpTab);

            // Every button after the first is pulled left by one border width, so neighbouring
            // borders overlap instead of doubling. For example, with density 3.0,
            // BORDER_WIDTH_IN_DP 1 becomes 3px and leftMargin 0 becomes -3.
            if (0 != index) {
                ViewGroup.LayoutParams params = radioButton.getLayoutParams();
                if (params instanceof RadioGroup.LayoutParams) {
                    RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) params;

                    // The cast truncates, so at density 1.5 the shift is 1px rather than 1.5.
                    int leftMargin = (int) (layoutParams.leftMargin - convertDpToPixel(BORDER_WIDTH_IN_DP));
                    layoutParams.leftMargin = leftMargin;

                    ((RadioGroup.LayoutParams) params).setMargins(
                            ((RadioGroup.LayoutParams) params).leftMargin,
                            ((RadioGroup.LayoutParams) params).topMargin,
                            ((RadioGroup.LayoutParams) params).rightMargin,
                            ((RadioGroup.LayoutParams) params).bottomMargin
                    );
                }
            }

            tabsView.addView(radioButton);
        }


        // The pager moves only when the checked tab maps to a different page. This stops the loop
        // with onPageSelected and means analytics are recorded only when the indicator leads the
        // change.
        tabsView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedIdView = (RadioButton) group.findViewById(checkedId);
                FpTabBean tab = (FpTabBean) checkedIdView.getTag(FinanceResources.ResId.fin_sdk_view_bind_data);

                int position = fragmentAdapter.indexOfTab(tab);

                if (null != tab && position >= 0 && position != contentPager.getCurrentItem()) {
                    contentPager.setCurrentItem(position, true);

                    String tabId = Integer.toString(tab.getClassifyId());

                    FinanceSdk.getAnalytics().trackEvent(5331, tabId);
                    FinanceSdk.getAnalytics().trackEventWithParams("client_finance_head_tab", SdkUtils.buildTabIdParams(tabId));
                }
            }
        });

    }

    private void selectTabIndicatorItem(int position) {
        // getChildAt returns null for a position without a button, so the instanceof check fails
        // and nothing is checked.
        View view = tabsView.getChildAt(position);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

    /**
     * 初始化并设置默认显示的Fragment
     */
    private void setupDefaultItem(int position) {
        // setCurrentItem to the page already shown does not fire onPageSelected, so the indicator
        // has to be checked here directly.
        if (position == contentPager.getCurrentItem()) {
            selectTabIndicatorItem(position);
        }

        contentPager.setCurrentItem(position);
    }

    /**
     * Multiplies by the screen density. For example, 1dp at density 2.0 gives 2.0px.
     */
    private float convertDpToPixel(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float px = dp * displayMetrics.density;
        return px;
    }

    /**
     * Creates page fragments from the current tab list and keeps weak references to them by
     * position, so the outer fragment can reach the live page without keeping it alive.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Filled in getItem and cleared in setTabs. An entry stays null until the pager asks for
         * that page.
         */
        private SparseArrayCompat<WeakReference<Fragment>> fragmentRefs = new SparseArrayCompat<>();
        /**
         * Keyed by the resolved tab ID from getTabViewType, not by the tab's classify ID. If two
         * tabs resolve to the same ID, the one created last wins.
         */
        private Map<Integer, Integer> positionByTypeId = new HashMap<>();

        private List<FpTabBean> tabs = new ArrayList<>();

        /**
         * Copies the list rather than keeping the caller's reference. Null yields zero pages, and
         * every cached fragment and position is forgotten, because the pager recreates all pages
         * afterwards.
         */
        public void setTabs(List<FpTabBean> newTabs) {
            tabs.clear();
            if (newTabs != null) {
                tabs.addAll(newTabs);
            }
            fragmentRefs.clear();
            positionByTypeId.clear();

            notifyDataSetChanged();
        }

        /**
         * 获取tab在列表中的位置
         *
         * @return 不存在信息返回-1
         */
        public int indexOfTab(FpTabBean tab) {
            // indexOf compares with FpTabBean.equals. It returns -1 for null or for a bean that is
            // not in the current list, including one left on a button from an earlier list.
            if (tabs != null)
                return tabs.indexOf(tab);

            return -1;
        }

        public FpTabBean getTab(int position) {
            // Returns null for positions past the end, which getItem turns into a null fragment.
            return position < tabs.size() ? tabs.get(position) : null;
        }

        public Fragment getFragmentAt(int position) {
            // Returns null both when the page was never created and when its fragment has been
            // garbage-collected.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null && ref.get() != null) {
                return ref.get();
            }
            return null;
        }


        /**
         * 根据typeId，查找tab的位置
         */
        public int getPositionForType(int tabId) {
            // Returns -1 when no created page has this resolved tab ID.
            int position = -1;
            if (positionByTypeId != null) {
                Integer posObject = positionByTypeId.get(tabId);
                if (posObject != null) {
                    position = posObject;
                }
            }
            return position;
        }

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }


        // 按位置创建对应tab的Fragment
        @Override
        public Fragment getItem(int position) {
            FpTabBean tab = getTab(position);
            Fragment fragment;

            // With no tab at this position, nothing is recorded and null is returned to the pager.
            if (tab == null) {
                fragment = null;
            } else {
                int classifyId = getTabViewType(tab);
                // If this page resolves to the type requested through the arguments or
                // setSelectedTypeId, it becomes selectItem. This is how the selection reaches
                // pages that had no recorded position before.
                if(FinanceMarketFragment.this.selectTypeId == classifyId)
                    FinanceMarketFragment.this.selectItem = position;

                switch (classifyId) {
                    case FINANCE_LIST_TAB_ID:
                        fragment = new FinanceListFragment();
                        positionByTypeId.put(FINANCE_LIST_TAB_ID, position);
                        break;
                    case FUND_LIST_TAB_ID:
                        // 基金页要求Android 4.1及以上
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            fragment = new FundHomeActivity.FundHomeFragment();
                            fragment.setArguments(FundHomeActivity.FundHomeFragment.createArguments());
                        } else {
                            fragment = new StockRNNotSupportFragment();
                        }
                        positionByTypeId.put(FUND_LIST_TAB_ID, position);
                        break;
                    case INSURANCE_LIST_TAB_ID:
                    default:
                        // An insurance or H5 tab without a URL gets a plain empty Fragment, so the
                        // pager still has a page at that position.
                        if (TextUtils.isEmpty(tab.getUrl())) {
                            fragment = new Fragment();
                        } else {
                            fragment = InsuranceWebViewFragment.newInsuranceInstance(tab.getUrl());
                        }
                        positionByTypeId.put(INSURANCE_LIST_TAB_ID, position);
                        break;
                }
                // The weak reference is recorded before the arguments are finished, and it holds
                // whatever fragment the switch chose.
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
                // Existing arguments, such as the fund page's own or the web page's from_url, are
                // extended rather than replaced, and the tab's classify ID is added as "dataId".
                Bundle bundle = fragment.getArguments();
                if (null == bundle) {
                    bundle = new Bundle();
                }
                bundle.putInt("dataId", tabs.get(position).getClassifyId());
                fragment.setArguments(bundle);
            }
            return fragment;
        }


        /**
         * A null type is read as JSON, so it counts as native, just like "1" and any unknown
         * value.
         */
        private int getTabType(FpTabBean tab) {
            int tabType = VIEW_TAB_TYPE_NATIVE;
            // A null getType() is treated as native.
            switch (tab.getType() == null ? RAW_DATA_TYPE_JSON : tab.getType()) {
                case RAW_DATA_TYPE_HTML:
                    tabType = VIEW_TAB_TYPE_H5;
                    break;
                case RAW_DATA_TYPE_JSON:
                default:
                    break;
            }

            return tabType;
        }

        /**
         * Every H5 tab becomes an insurance page. Native tabs become fund pages only for classify
         * ID 2, and finance pages for any other ID, for example classify ID 7.
         */
        private int getTabViewType(FpTabBean tab) {
            int tabId = INSURANCE_LIST_TAB_ID;

            int tabType = getTabType(tab);
            if (VIEW_TAB_TYPE_H5 == tabType) {
                switch (tab.getClassifyId()) {
                    default:
                        tabId = INSURANCE_LIST_TAB_ID;
                        break;
                }
            } else if (VIEW_TAB_TYPE_NATIVE == tabType) {
                switch (tab.getClassifyId()) {
                    case FUND_LIST_TAB_ID:
                        tabId = FUND_LIST_TAB_ID;
                        break;
                    case FINANCE_LIST_TAB_ID:
                    default:
                        tabId = FINANCE_LIST_TAB_ID;
                        break;
                }
            }

            return tabId;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getClassifyName();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a new
            // tab list never reuses a fragment built for an old one.
            return POSITION_NONE;
        }

    }

}
