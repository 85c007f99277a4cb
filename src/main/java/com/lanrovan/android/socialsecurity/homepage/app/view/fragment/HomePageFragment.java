/*
 * Builds the home screen piece by piece as presenter data arrives. initViews registers with the
 * event bus, inflates the lead view and asks the presenter for server tabs, topics, channels and
 * app status, plus accounts when logged in or banners when not. Each show callback inflates its
 * ViewStub from rootView on the first non-empty data, creates its adapter once and then pushes the
 * list in. The lead view and the card pager are swapped against each other by login and account
 * state. onDestroyView unregisters from the bus and nulls the view and adapter fields, so the next
 * view creation inflates again.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalvotra.point.PointSDK;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.model.ClickEvent;
import com.lanrovan.android.socialsecurity.homepage.app.model.HomeEvent;
import com.lanrovan.android.socialsecurity.homepage.app.model.UpdateCardEvent;
import com.lanrovan.android.socialsecurity.homepage.app.presenter.HomePagePresenter;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ExtraConfigUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.BasePageChangeListener;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.CardPagerAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.CommonTabPagerAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.HorizontalTopicRecyclerViewAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.ServerAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.LeadView;
import com.lanrovan.android.socialsecurity.homepage.app.view.decoration.OffsetLeftHorizontalItemDecoration;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Account;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AccountResult;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Channel;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ServerTab;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;

import com.lanrovan.lib.extension.util.DimenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 首页视图
 */
public class HomePageFragment extends HomePageBaseFragment implements CommonTabPagerAdapter.TabPagerListener {
    public static final String TAG = HomePageFragment.class.getName();
    /**
     * 父布局
     */
    private View rootView;
    /**
     * 选项卡
     */
    private TabLayout tabLayout;
    /**
     * childFragment容器
     */
    private ViewPager viewPager;
    /**
     * Created on the first non-empty channel list and cleared in onDestroyView, so the page
     * listener is added only once per view.
     */
    private CommonTabPagerAdapter channelPagerAdapter;
    /**
     * Lead 窗口占位
     */
    private ViewStub leadViewStub;
    /**
     * Lead 窗口
     */
    private LeadView leadView;
    /**
     * 功能列表
     */
    private ViewStub serverViewStub;
    /**
     * Stays null until the first non-empty server tab list arrives. The show callback checks this
     * to decide whether to inflate.
     */
    private GridView serverGridView;
    private ServerAdapter serverAdapter;
    /**
     * 横向推荐列表占位
     */
    private ViewStub horizontalViewStub;
    /**
     * 横向推荐列表
     */
    private RecyclerView horizontalRecyclerView;
    /**
     * 顶部卡片适配器
     */
    private CardPagerAdapter cardPagerAdapter;
    /**
     * Created once per view in showTopics and reused for later topic lists.
     */
    private HorizontalTopicRecyclerViewAdapter topicAdapter;
    /**
     * 顶部卡片占位
     */
    private ViewStub cardsViewStub;
    /**
     * 卡片容器
     */
    private ViewPager cardsViewPager;
    /**
     * Root of the inflated server stub. updateServerHeight resizes it together with the grid.
     */
    private View serverView;

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
    }

    /**
     * @return 首页 Presenter
     */
    @Override
    public MvpPresenter createPresenter() {
        // getPresenter() results are cast to HomePagePresenter throughout, which relies on this
        // returning that type.
        return createHomePagePresenter();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @return 设置布局id
     */
    @Override
    int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * 视图初始化
     *
     * @param viewContent 视图内容
     */
    @Override
    void initViews(View viewContent) {
        //注册事件总线
        EventBus.getDefault().register(this);
        // The bus registration above is undone in onDestroyView. rootView is set before fetching
        // because the show callbacks inflate their stubs from it.
        rootView = viewContent;
        initLeadView(viewContent);
        // true marks the first load, which lets fetchHomeConfig also submit the device config when
        // logged in.
        fetchHomeConfig(true);
    }

    /**
     * 构造HomePagePresenter
     *
     * @return homePagePresenter
     */
    public HomePagePresenter createHomePagePresenter() {
        // The SDK manager singleton supplies the dependencies, and both thread arguments receive
        // the same getExecutionThread() result.
        return new HomePagePresenter(getContext(), QualeDexSDKManager.getInstance().getExecutionThread(),
                QualeDexSDKManager.getInstance().getExecutionThread(), QualeDexSDKManager.getInstance().getRepository(), QualeDexSDKManager.getInstance().getCache());
    }

    /**
     * 初始化推广界面
     *
     * @param viewContent 布局view
     */
    public void initLeadView(View viewContent) {
        // Unlike the other stubs, the lead stub is inflated at once, so leadView is non-null after
        // initViews. It starts with no banners.
        leadViewStub = (ViewStub) viewContent.findViewById(R.id.ViewStub_Lead_View);
        leadView = (LeadView) leadViewStub.inflate();
        leadView.setBanners(null);
        leadView.setOnClickButtonListener(item -> openLogin());
    }

    /**
     * 打开登录
     */
    final void openLogin() {
        // Hands the login route string to NeutronUtil, which opens it from the hosting activity.
        NeutronUtil.openUrl(getActivity(), "nt://sdk-user/login");
    }

    /**
     * 初始化顶部卡片
     *
     * @param viewContent 布局View
     */
    public void initCardsView(View viewContent) {
        // A ViewStub can be inflated only once. Callers guard this by calling here only while
        // cardsViewPager is null.
        cardsViewStub = (ViewStub) viewContent.findViewById(R.id.ViewStub_Cards);
        View cardsView = cardsViewStub.inflate();
        cardsViewPager = (ViewPager) cardsView.findViewById(R.id.ViewPager_Cards);
    }

    /**
     * 设置卡片视图
     *
     * @param accountList 账户列表
     */
    public void showAccounts(List<Account> accountList) {
        // The adapter and its card click listener are set up only on the first call, and later
        // calls just replace the accounts.
        if (cardPagerAdapter == null) {
            cardPagerAdapter = new CardPagerAdapter(getActivity());
            cardsViewPager.setAdapter(cardPagerAdapter);
            cardPagerAdapter.setCardListener(account -> openAccountDetail(account));
        }
        cardPagerAdapter.setAccounts(accountList);
        // Several accounts get 20dp side padding, while one account gets 8, a raw pixel value not
        // converted from dp. accountList must be non-null, and showAccount only passes non-empty
        // lists.
        int padding = DimenUtils.dpToPx(getActivity(), 20);
        if (accountList.size() == 1) {
            padding = 8;
        }
        cardsViewPager.setPadding(padding, 0, padding, 0);
    }

    /**
     * 打开账户详情
     *
     * @param account 账户
     */
    private void openAccountDetail(Account account) {
        // The detail event is tracked even when account is null, but navigation happens only for a
        // non-null account.
        PointSDK.trackEvent("click_view_social_security_detail");
        if (account != null) {
            NeutronUtil.openAccount(getActivity(), account);
        }
    }

    /**
     * 初始化功能列表
     *
     * @param viewContent 布局View
     */
    public void initServerView(View viewContent) {
        serverViewStub = (ViewStub) viewContent.findViewById(R.id.ViewStub_Server);
        serverView = serverViewStub.inflate();
        serverGridView = (GridView) serverView.findViewById(R.id.GridView_Server);
        // Clicks go to onServerItemClick, which looks the tab up in serverAdapter by position.
        serverGridView.setOnItemClickListener((parent, view, position, id) -> onServerItemClick(parent, view, position, id));
    }

    /**
     * 功能列表点击事件
     *
     * @param parent   受点击处list
     * @param view     view
     * @param position 位置
     * @param id       id
     */
    final void onServerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored before the adapter exists or when the position yields no tab.
        if (serverAdapter != null) {
            ServerTab serverTab = serverAdapter.getServerTab(position);
            if (serverTab != null) {
                // A tab with typeCode "abc" produces the key "click_abc_on_home_page".
                String pointKey = String.format("click_%s_on_home_page", serverTab.typeCode);
                PointSDK.trackEvent(pointKey);
                // The third argument is true only when needLogin equals 0, and any non-zero value
                // passes false.
                NeutronUtil.dispatchHomeEvent(getActivity(), serverTab.typeUrl,
                        !(serverTab.needLogin != 0));
            }
        }
    }

    /**
     * @param serverTabList 功能表
     */
    public void showServerTabs(List<ServerTab> serverTabList) {
        // The adapter is created once and bound to the grid, and later lists replace its contents.
        if (serverAdapter == null) {
            serverAdapter = new ServerAdapter(getActivity());
            serverGridView.setAdapter(serverAdapter);
        }
        serverAdapter.setServerTabs(serverTabList);
    }

    /**
     * 更新功能列表高度
     *
     * @param tabSize tab size
     */
    private void updateServerHeight(int tabSize) {
        // Before initServerView has run there is nothing to size.
        if (serverGridView == null || serverView == null) {
            return;
        }
        // Rounded up to whole rows of four. For example, 8 tabs give 2 * 80dp = 160dp.
        int gridViewHeight = (tabSize + 3) / 4 * DimenUtils.dpToPx(getActivity(), 80);
        int topMargin = DimenUtils.dpToPx(getActivity(), 24);
        int bottomMargin = DimenUtils.dpToPx(getActivity(), 14);

        // The outer view's height is the grid height plus 24dp for the top margin. For 5 tabs,
        // (5+3)/4 gives 2 rows, so it is 160dp plus 24dp, converted to pixels.
        ViewGroup.LayoutParams serverLayoutParams = serverView.getLayoutParams();
        serverLayoutParams.height = gridViewHeight + topMargin;
        serverView.setLayoutParams(serverLayoutParams);

        // The cast requires the grid's parent to be a LinearLayout. The grid fills the width at
        // the computed height and keeps a 14dp bottom gap.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) serverGridView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = gridViewHeight;
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        serverGridView.setLayoutParams(layoutParams);
    }

    public void initHorizontalList(View viewContent) {
        // The 16dp gap is passed as both offsets of the left-offset decoration, together with a
        // transparent divider drawable.
        int grap = DimenUtils.dpToPx(getActivity(), 16);
        Drawable verticalDividerWithLeftInset = ContextCompat.getDrawable(getActivity(), R.drawable.transparent_divider);
        // 推荐阅读
        horizontalViewStub = (ViewStub) viewContent.findViewById(R.id.ViewStub_Horizontal_List);
        View horizontalView = horizontalViewStub.inflate();
        horizontalRecyclerView = (RecyclerView) horizontalView.findViewById(R.id.RecyclerView_Horizontal);
        horizontalRecyclerView.addItemDecoration(new OffsetLeftHorizontalItemDecoration(getActivity(),
                verticalDividerWithLeftInset, grap, grap));
        // The topic list scrolls horizontally in normal, not reversed, order.
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));

    }

    public void showTopics(List<Topic> topicList) {
        if (topicAdapter == null) {
            topicAdapter = new HorizontalTopicRecyclerViewAdapter(getActivity(), R.layout.item_topic_view);
            horizontalRecyclerView.setAdapter(topicAdapter);
        }
        // setNewData replaces the whole list. The click listener is set again on each call,
        // replacing the earlier one.
        topicAdapter.setNewData(topicList);
        topicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicItemClick(adapter, view, position));
    }

    final void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (topicAdapter != null) {
            // The topic click is tracked before the item lookup, so it counts even when no topic
            // is found.
            PointSDK.trackEvent("click_topic_on_home_page");
            Topic topic = topicAdapter.getItem(position);
            if (topic != null) {
                NeutronUtil.openTopic(getActivity(), topic);
            }
        }
    }


    /**
     * 初始化选项卡
     *
     * @param viewContent 布局View
     */
    public void initTabs(View viewContent) {
        tabLayout = (TabLayout) viewContent.findViewById(R.id.TabLayout);
        viewPager = (ViewPager) viewContent.findViewById(R.id.ViewPager);
        // The tabs are linked to the pager before any adapter exists, and showChannels sets the
        // adapter later. Scrollable mode keeps many channels from being squeezed.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * @param channelList 渠道类型列表
     */
    public void showChannels(List<Channel> channelList) {
        if (channelPagerAdapter == null) {
            channelPagerAdapter = new CommonTabPagerAdapter(getChildFragmentManager(), getActivity());
            viewPager.setAdapter(channelPagerAdapter);
            viewPager.addOnPageChangeListener(new BasePageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // The bounds check guards positions beyond the current channel count before
                    // getChannel is called.
                    if (position < channelPagerAdapter.getCount()) {
                        Channel channel = channelPagerAdapter.getChannel(position);
                        if (channel != null) {
                            // A channel whose bid is "x" produces
                            // "click_information_about_x_on_home_page".
                            String pointKey = String.format("click_information_about_%s_on_home_page", channel.bid);
                            PointSDK.trackEvent(pointKey);
                        }
                    }
                }
            });
        }
        channelPagerAdapter.setChannels(channelList);
        // The adapter calls back into createChannelFragment to build each channel's page.
        channelPagerAdapter.setTabPagerListener(this);
    }

    /**
     * 拉取数据
     *
     * @param fetchLastModel 是否为首次加载
     */
    public void fetchHomeConfig(boolean fetchLastModel) {
        Log.d(TAG, "fetchHomeConfig : " + fetchLastModel);
        ((HomePagePresenter) getPresenter()).loadServerTabs();
        ((HomePagePresenter) getPresenter()).loadTopics();
        ((HomePagePresenter) getPresenter()).loadInformationTypes();
        ((HomePagePresenter) getPresenter()).loadAppStatus();
        // When logged in, accounts are loaded instead of banners. If the fresh account result is
        // empty, showAccount then loads banners itself.
        boolean isLogin = QualeDexSDKManager.getInstance().getHostInfoExtractor().isLogin();
        if (isLogin) {
            ((HomePagePresenter) getPresenter()).loadHomeAccounts();
        } else {
            ((HomePagePresenter) getPresenter()).loadBanners();
        }
        // The device config is submitted only on the first load (initViews passes true) and only
        // when logged in. Event-driven refreshes pass false.
        if (fetchLastModel && isLogin) {
            ((HomePagePresenter) getPresenter()).submitDeviceConfig(ExtraConfigUtil.getDeviceConfigStatus(getActivity()));
        }
    }

    @Override
    public void showBanners(List itemList, boolean local) {
        // Banners replace the card pager. leadView is set in initViews and cleared in
        // onDestroyView.
        if (leadView != null) {
            ViewUtils.show(leadView);
            ViewUtils.hide(cardsViewPager);
            leadView.setBanners(itemList);
        }
    }

    @Override
    public void showServerTabs(List serverTabList, boolean local) {
        // A null or empty list leaves the existing content and stub untouched.
        if (serverTabList == null || serverTabList.isEmpty()) {
            return;
        }
        // The first non-empty list inflates the server stub from rootView before the adapter is
        // filled.
        if (serverGridView == null) {
            initServerView(rootView);
        }
        showServerTabs(serverTabList);
        // Runs after the adapter update so the grid height matches the new tab count.
        updateServerHeight(serverTabList.size());
    }

    /**
     * The raw list is passed unchecked to the Topic-typed overload.
     */
    @Override
    public void showTopics(List serverTabList, boolean local) {
        if (serverTabList == null || serverTabList.isEmpty()) {
            return;
        }

        if (horizontalRecyclerView == null) {
            initHorizontalList(rootView);
        }
        showTopics(serverTabList);
    }

    @Override
    public void showChannels(List serverTabList, boolean local) {
        if (serverTabList == null || serverTabList.isEmpty()) {
            return;
        }

        if (tabLayout == null) {
            initTabs(rootView);
        }
        showChannels(serverTabList);
    }

    @Override
    public void showAccount(AccountResult accountResult, boolean local) {
        // With no accounts, a cached (local) result changes nothing. A fresh empty result loads
        // banners, shows the lead view and hides the card pager.
        if (accountResult == null || accountResult.accountList == null || accountResult.accountList.isEmpty()) {
            if (!local) {// 非缓存数据为空时显示推广
                ((HomePagePresenter) getPresenter()).loadBanners();
                if (leadView != null) {
                    ViewUtils.show(leadView);
                }
                if (cardsViewPager != null) {
                    ViewUtils.hide(cardsViewPager);
                }
            }
            return;
        }


        // When accounts exist, the lead view is hidden and the card pager takes its place.
        if (leadView != null) {
            ViewUtils.hide(leadView);
        }

        // The first account data inflates the cards stub, so the pager is non-null before it is
        // shown.
        if (cardsViewPager == null) {
            initCardsView(rootView);
        }

        ViewUtils.show(cardsViewPager);
        showAccounts(accountResult.accountList);

    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops bus events from reaching handlers that use the presenter and
        // views. The nulled fields make the show callbacks inflate and create adapters again on
        // the next view.
        EventBus.getDefault().unregister(this);
        rootView = null;
        leadView = null;
        cardsViewPager = null;
        cardPagerAdapter = null;
        serverView = null;
        serverGridView = null;
        serverAdapter = null;
        horizontalRecyclerView = null;
        topicAdapter = null;
        tabLayout = null;
        viewPager = null;
        channelPagerAdapter = null;
        super.onDestroyView();
    }

    // 事件总线刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        // A HomeEvent refetches everything, passing false so the device config is not submitted
        // again.
        fetchHomeConfig(false);
    }

    /**
     * Only the accounts are reloaded, whatever the login state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateCardEvent updateCardEvent) {
        ((HomePagePresenter) getPresenter()).loadHomeAccounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickEvent event) {
        ((HomePagePresenter) getPresenter()).loadServerTabs();
        // After a ClickEvent, server tabs are always reloaded and accounts only when logged in.
        // Banners are not reloaded here.
        boolean isLogin = QualeDexSDKManager.getInstance().getHostInfoExtractor().isLogin();
        if (isLogin) {
            ((HomePagePresenter) getPresenter()).loadHomeAccounts();
        }
    }

    @Override
    public Fragment createChannelFragment(Channel channel) {
        // Each channel tab gets its own InformationFragment built from that channel.
        return InformationFragment.newInstance(channel);
    }
}
