/*
 * Builds the home list header: a lead section or a card pager in the top slot, then a grid of
 * services and a horizontal strip of topics, each filled by its own public setter. The card,
 * service and topic setters create their adapter and click wiring on the first call only and
 * afterwards just swap data, so they can be called again on refresh. Card, service and topic
 * clicks log an event through PointSDK. Those clicks and the lead button then open a page through
 * NeutronUtil, but only when the stored context is an Activity.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalvotra.point.PointSDK;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.CardPagerAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.HorizontalTopicRecyclerViewAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.ServerAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.LeadView;
import com.lanrovan.android.socialsecurity.homepage.app.view.decoration.OffsetLeftHorizontalItemDecoration;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Account;
import com.lanrovan.android.socialsecurity.homepage.data.entity.BannerItem;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ServerTab;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.util.List;

/**
 * HeaderView 首页列表头控件
 */
public class HeaderView extends LinearLayout {

    public static final String CLASS_NAME = HeaderView.class.getName();

    /**
     * Kept from the constructor and reused for inflating, adapters, dp conversion and navigation;
     * navigation is skipped whenever it is not an Activity.
     */
    private Context context;

    private ViewPager cardViewPager;
    private GridView serverGrid;
    private RecyclerView topicRecyclerView;
    private LeadView leadView;

    private ServerAdapter serverAdapter;
    private CardPagerAdapter cardPagerAdapter;
    private HorizontalTopicRecyclerViewAdapter topicAdapter;

    private View serverLayout;
    private View topicLayout;
    private View linearParent;

    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {

        this.context = context;

        // Inflates with this view as the root and attaches the result, so the findViewById calls
        // below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.header_home_list, this, true);

        //初始化控件
        leadView = (LeadView) findViewById(R.id.LeadView);
        cardViewPager = (ViewPager) findViewById(R.id.ViewPager_Cards);
        serverGrid = (GridView) findViewById(R.id.GridView_Server);
        topicRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView_Topic);
        serverLayout = findViewById(R.id.Server_Layout);
        topicLayout = findViewById(R.id.Topic_Layout);
        linearParent = findViewById(R.id.Linear_Parent);

        // The lead view starts with a null banner list until setLeadView supplies one.
        leadView.setBanners(null);
        leadView.setOnClickButtonListener(new LeadView.OnClickButtonListener() {
            @Override
            public void onClickButton(BannerItem bannerItem) {
                openAddCardOrLogin();
            }
        });
    }

    /**
     * 如果已经登录，打开添加保险卡片，否则打开登录页
     */
    final void openAddCardOrLogin(){
        boolean isLogin = QualeDexSDKManager.getInstance().getHostInfoExtractor().isLogin();
        String url = "nt://social-security-home-index/add-ss-card";
        if(!isLogin){
            url = "nt://sdk-user/login";
        }
        // Without an Activity context the chosen route is dropped silently.
        if(context instanceof Activity){
            NeutronUtil.openUrl((Activity)context, url);
        }
    }

    /**
     * 填充引导模块
     *
     * @param bannerItems 模块内容列表
     */
    public void setLeadView(List<BannerItem> bannerItems) {
        // The lead section and the card pager share the top slot; showing one hides the other, and
        // setCard does the reverse.
        ViewUtils.show(leadView);
        ViewUtils.hide(cardViewPager);

        leadView.setBanners(bannerItems);
    }

    /**
     * 填充卡片模块
     *
     * @param accounts 卡片项列表
     */
    public void setCard(List<Account> accounts) {
        ViewUtils.show(cardViewPager);
        ViewUtils.hide(leadView);

        // The adapter and its click listener are created once; later calls reuse them and only
        // replace the accounts.
        if (cardPagerAdapter == null) {
            cardPagerAdapter = new CardPagerAdapter(context);
            cardPagerAdapter.setCardListener(new CardPagerAdapter.OnClickCardListener() {
                @Override
                public void onClickCard(Account item) {
                    openAccountDetail(item);
                }
            });
            cardViewPager.setAdapter(cardPagerAdapter);
        }

        cardPagerAdapter.setAccounts(accounts);


        //只有一个卡片时使用较小的padding,多个卡片时使用较大的padding露出左右两边的卡片
        int pageHorizontalMargin = DimenUtils.dpToPx(context, 20);
        // For example, one account gives 8 on both sides, passed to setPadding as pixels. Two or
        // more accounts give 20dp converted to pixels, e.g. 60px at a density of 3.
        if(accounts.size() == 1) {
            pageHorizontalMargin = 8;
        }
        cardViewPager.setPadding(pageHorizontalMargin, 0, pageHorizontalMargin, 0);
    }

    /**
     * 打开卡片详情
     */
    private void openAccountDetail(Account item) {

        //打点
        PointSDK.onEvent("click_view_social_security_detail");

        // A null account or a non-Activity context skips navigation, but the event above has
        // already been logged.
        if (item != null && context instanceof Activity) {
            NeutronUtil.openAccount((Activity) context, item);
        }
    }

    /**
     * 填充服务模块
     *
     * @param serverTabs 服务项列表
     */
    public void setServer(List<ServerTab> serverTabs) {

        // Null or empty input hides the whole service section and leaves the adapter and its
        // earlier data untouched.
        if (serverTabs == null || serverTabs.isEmpty()) {
            ViewUtils.hide(serverLayout);
            return;
        }

        ViewUtils.show(serverLayout);

        if (serverAdapter == null) {
            serverAdapter = new ServerAdapter(context);
            serverGrid.setAdapter(serverAdapter);
            serverGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onServerItemClick(parent, view, position, id);
                }
            });
        }

        serverAdapter.setServerTabs(serverTabs);

        // Divides by four, rounding up: 5 tabs give (5+3)/4 = 2 rows, 8 give 2 and 9 give 3. Each
        // row is 80dp and 24dp is added below, so 2 rows need 184dp.
        int rowCount = (serverTabs.size() + 3) / 4;
        int gridHeight = rowCount * DimenUtils.dpToPx(context, 80);
        int bottomPadding = DimenUtils.dpToPx(context, 24);

        // The section height is set from the computed size, and the params are set again so the
        // new height takes effect.
        ViewGroup.LayoutParams params = serverLayout.getLayoutParams();
        params.height = gridHeight + bottomPadding;
        serverLayout.setLayoutParams(params);
    }

    /**
     * 点击服务按钮
     */
    final void onServerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns early when setServer has not yet created the adapter, or when the position has
        // no tab.
        if (serverAdapter == null) {
            return;
        }

        ServerTab serverTab = serverAdapter.getServerTab(position);
        if (serverTab == null) {
            return;
        }

        //添加打点
        String pint = String.format("click_%s_on_home_page", serverTab.typeCode);
        PointSDK.onEvent(pint);

        if (context instanceof Activity) {
            // The boolean passed is true when the tab's needLogin is 0.
            NeutronUtil.dispatchHomeEvent(context, serverTab.typeUrl, serverTab.needLogin == 0);
        }
    }

    /**
     * 填充topic 模块
     *
     * @param topics 话题列表
     */
    public void setTopic(List<Topic> topics) {

        // Null or empty input hides the topic section and keeps the adapter's earlier data.
        if (topics == null || topics.isEmpty()) {
            ViewUtils.hide(topicLayout);
            return;
        }

        ViewUtils.show(topicLayout);

        if (topicAdapter == null) {
            topicAdapter = new HorizontalTopicRecyclerViewAdapter(context, R.layout.item_topic_view);
            topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onTopicItemClick(adapter, view, position);
                }
            });
            // The decoration uses 16dp for both padding arguments with a transparent divider. It
            // and the horizontal layout manager are added only once, because each added decoration
            // contributes its own offsets and repeated calls would stack them.
            int padding = DimenUtils.dpToPx(context, 16);
            Drawable divider = ContextCompat.getDrawable(context, R.drawable.transparent_divider);
            topicRecyclerView.addItemDecoration(new OffsetLeftHorizontalItemDecoration(context, divider, padding, padding));
            topicRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            topicRecyclerView.setAdapter(topicAdapter);
        }
        // setNewData replaces the adapter's list on every call.
        topicAdapter.setNewData(topics);
    }

    /**
     * 点击topic按钮
     */
    final void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (topicAdapter == null) {
            return;
        }

        // The event is logged before the topic lookup, so a position with no item still counts as
        // a click.
        PointSDK.onEvent("click_topic_on_home_page");

        Topic topic = topicAdapter.getItem(position);
        if (topic == null) {
            return;
        }

        if (context instanceof Activity) {
            NeutronUtil.openTopic((Activity) context, topic);
        }
    }
}
