/*
 * Builds the home page header: a greeting with the user's name, a message icon, either a banner
 * lead view or a pager of account cards, an advert strip and a grid of services. Callers push data
 * in through the public setters. setLeadView and setCard switch between lead mode and card mode,
 * and the card list also drives the greeting, which the page listener keeps updating while the
 * user swipes. Clicks go through NeutronUtil to routes, with login, gesture verification or an
 * account check placed in front where the code needs it. userName, greetingInfo and
 * hasMessagePoint are shared by these paths so that a later call can redraw with the last known
 * values.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.qualedex.R;
import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.miragetank.MirageTankType;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronCallBack;
import com.lanrovan.android.socialsecurity.bridge.utils.GestureUtil;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.utils.CardLeadUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.BasePageChangeListener;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.CardPagerAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.ServerAdapter;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Account;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AccountResult;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AccountType;
import com.lanrovan.android.socialsecurity.homepage.data.entity.AdvertiItem;
import com.lanrovan.android.socialsecurity.homepage.data.entity.BannerItem;
import com.lanrovan.android.socialsecurity.homepage.data.entity.GreetingInfo;
import com.lanrovan.android.socialsecurity.homepage.data.entity.HomeBannerConfig;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ServerTab;
import com.lanrovan.android.socialsecurity.homepage.data.network.RemoteClient;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HeaderView extends RelativeLayout {

    private enum Direction {LEFT, RIGHT}

    public static final String TAG = "com.lanrovan.android.socialsecurity.homepage.app.view.component.HeaderView";

    private Context context;
    private View cardsLayout;
    private LeadView leadView;
    private ViewPager cardViewPager;
    /**
     * Shown only in card mode, and only when updateCardLead decides to show it; the page listener
     * and setLeadView hide it again.
     */
    private CardLeadAnimator cardLeadAnimator;
    private CardPagerAdapter cardAdapter;
    private GridView serverGrid;
    private ServerAdapter serverAdapter;
    private AdvertiView advertiView;
    private View serverLayout;
    private TextView userNameView;
    private ImageView messageIcon;
    /**
     * Name currently shown in the greeting; it stays null until refreshUserName sets it, and
     * setNameWithChange does nothing while it is null.
     */
    private String userName;
    private CardPageChangeListener pageChangeListener;

    /**
     * Last message state applied to the icon, so that refreshMessageIcon can redraw it at once
     * before the new query answers.
     */
    private boolean hasMessagePoint;
    /**
     * Direction and offset of the current swipe, compared between successive onPageScrolled calls
     * and reset to 0 when the pager goes idle.
     */
    private Direction scrollDirection;
    private float lastScrollOffset;
    private GreetingInfo greetingInfo;

    public HeaderView(Context context) {
        super(context);
        init(context);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout straight into this view (attachToRoot is true), so the findViewById
     * calls below resolve against it; every public setter relies on these fields being set here.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.header_home_list, this, true);

        cardsLayout = findViewById(R.id.Relative_Cards);
        leadView = (LeadView) findViewById(R.id.LeadView);
        cardViewPager = (ViewPager) findViewById(R.id.ViewPager_Cards);
        serverGrid = (GridView) findViewById(R.id.GridView_Server);
        advertiView = (AdvertiView) findViewById(R.id.AdvertiView);
        serverLayout = findViewById(R.id.Server_Layout);
        userNameView = (TextView) findViewById(R.id.TextView_User_Name);
        messageIcon = (ImageView) findViewById(R.id.ImageView_Message);
        cardLeadAnimator = (CardLeadAnimator) findViewById(R.id.CardLeadAnimator);

        // Starts in lead mode with no banners, until setLeadView or setCard is called.
        setBanner();

        messageIcon.setOnClickListener(this::onMessageClick);
    }

    private void setBanner() {
        leadView.setBanners(null);
        leadView.setOnClickButtonListener(this::onBannerClick);
    }

    private void onBannerClick(BannerItem item) {
        handleBannerClick(item);
    }

    /**
     * The click is tracked before the gesture check, so it is counted even when verification
     * fails; the context is cast without a check, so it must be an Activity.
     */
    private void onMessageClick(View view) {
        Skyline.track("click_my_message");
        GestureUtil.verifyGesturePassword((Activity) context, this::openMessageCenter);
    }

    private void openMessageCenter() {
        // Clears the unread state before the message centre opens.
        setMessageCenterIcon(false);
        if (context instanceof Activity) {
            NeutronUtil.openUrl((Activity) context, "nt://sdk-message/showmessages");
        }
    }

    /**
     * A logged-in user goes straight to the banner's route, or to the add-card route when the
     * banner is null. Otherwise the login page opens first, and a banner of a supported type then
     * goes through an account check before anything opens.
     */
    private void handleBannerClick(final BannerItem banner) {
        if (QualeDexSDKManager.getInstance().getHostInfoExtractor().isLogin()) {
            if (context instanceof Activity) {
                if (banner != null) {
                    NeutronUtil.dispatchHomeEvent((Context) ((Activity) context), getBannerLink(banner),false);
                } else {
                    NeutronUtil.openUrl((Activity) context, "nt://social-security-home-index/add-ss-card");
                }
            }
        } else {
            // After a successful login, check the accounts before opening the banner target
            SimpleNeutronCallBack callBack = new SimpleNeutronCallBack() {
                @Override
                public void onDone(String data) {
                    super.onDone(data);
                    try {
                        // A reply that is not JSON or has no status throws here and is swallowed,
                        // so the click then has no effect.
                        JSONObject jsonObject = new JSONObject(data);
                        String status = jsonObject.getString("status");
                        if ("success".equals(status)) {
                            if (banner != null) {
                                if (isSupportedBanner(banner)) {
                                    fetchAccounts(banner);
                                } else {
                                    NeutronUtil.dispatchHomeEvent((Context) ((Activity) context), banner.linkUrl, false);
                                }
                            } else {
                                // A null banner is treated as a social security banner, so the
                                // add-card route is still checked against the existing accounts.
                                BannerItem item = new BannerItem();
                                item.type = "shebao";
                                item.linkUrl = "nt://social-security-home-index/add-ss-card";
                                fetchAccounts(item);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }
            };
            if(context instanceof Activity){
                NeutronUtil.openLogin((Activity) context, callBack);
            }
        }
    }

    /**
     * Only these two types get fixed routes from getBannerLink and the account check after login;
     * any other type uses its own linkUrl.
     */
    private boolean isSupportedBanner(BannerItem item) {
        return item != null &&("shebao".equals(item.type) || "gjj".equals(item.type));
    }

    /**
     * For example, type "gjj" maps to the fund search route whatever its linkUrl is, while type
     * "news" with linkUrl X returns X unchanged.
     */
    private String getBannerLink(BannerItem item) {
        if (item == null) {
            return "";
        } else if (!isSupportedBanner(item)) {
            return item.linkUrl;
        } else if ("shebao".equals(item.type)) {
            return "nt://social-security-home-index/add-ss-card";
        } else if ("gjj".equals(item.type)) {
            return "nt://provident-fund-query/FundSearchPage";
        }
        return "";
    }

    /**
     * Without a remote client the click ends silently; the account result comes back through the
     * callback to onAccountsFetched.
     */
    private void fetchAccounts(final BannerItem item) {
        RemoteClient remoteClient = QualeDexSDKManager.getInstance().getRemoteClient();
        if (remoteClient == null){
            return;
        }
        remoteClient.fetchAccount(result -> onAccountsFetched(item, result), null);
    }

    private void onAccountsFetched(BannerItem item, AccountResult result) {
        handleAccountsForBanner(result, item);
    }

    /**
     * An empty or missing account list opens the banner link at once. Otherwise the link opens
     * only when no account of the banner's type exists. For example, a gjj banner with accounts
     * [shebao] opens the fund search route, while with accounts [gjj] nothing opens. Accounts
     * whose accountType is null or empty are skipped.
     */
    private void handleAccountsForBanner(AccountResult result, BannerItem item) {
        if(context == null || !(context instanceof Activity)){
            return;
        }
        if(result == null || result.accountList == null || result.accountList.isEmpty()){
                openBannerLink(item);
        } else {
            if (item == null) {
                return;
            }
            // Only open the banner link when no account of the banner's type exists yet
            boolean processed = false;
            Account account;
            if ("shebao".equals(item.type)) {
                for (Account candidate : result.accountList) {
                    account = candidate;
                    if (account != null && !TextUtils.isEmpty(account.accountType)) {
                        if (!account.isShebaoType()) {
                            continue;
                        }
                        processed = true;
                        break;

                    }
                }
            } else if ("gjj".equals(item.type)) {
                for (Account candidate : result.accountList) {
                    account = candidate;
                    if (account != null && !TextUtils.isEmpty(account.accountType)) {
                        if (!account.isGJJType()) {
                            continue;
                        }
                        processed = true;
                        break;

                    }
                }
            }

            if (!processed) {
                openBannerLink(item);
            }
        }
    }

    /**
     * Callers must already have checked that the context is an Activity, because both branches
     * cast it.
     */
    private void openBannerLink(BannerItem item) {
        if (item != null) {
            NeutronUtil.dispatchHomeEvent((Context) ((Activity) context), getBannerLink(item),false);
        } else {
            NeutronUtil.openUrl((Activity) context, "nt://social-security-home-index/add-ss-card");
        }
    }

    /**
     * Shows the last known state at once, then overwrites it when the asynchronous query calls
     * back.
     */
    public void refreshMessageIcon(){
        setMessageCenterIcon(hasMessagePoint);
        NeutronUtil.queryNewMessage(this::onMessageIconStatus);
    }

    private void onMessageIconStatus(boolean show){
        setMessageCenterIcon(show);
    }

    public void hideMessageIcon(){
        // INVISIBLE keeps the icon's space in the layout, and the next setMessageCenterIcon call
        // makes it visible again.
        messageIcon.setVisibility(INVISIBLE);
    }

    private void setMessageCenterIcon(boolean hasNewMessage) {
        if (messageIcon == null) {
            return;
        }
        // Stored before the icon is drawn so that refreshMessageIcon can replay it later.
        hasMessagePoint = hasNewMessage;
        int iconResId = hasMessagePoint ?
                R.drawable.ico_message_point_black : R.drawable.ico_message_black;
        messageIcon.setVisibility(VISIBLE);
        messageIcon.setImageResource(iconResId);
    }

    /**
     * An empty name leaves the current text in place. Without custom greeting text the plain
     * greet_text template is used; otherwise greeting_change gets the greeting first and the name
     * second.
     */
    private void setGreeting(TextView userNameView, String name) {
        if(StringUtils.isEmpty(name)){
            return;
        }
        if (greetingInfo == null){
            userNameView.setText(getResources().getString(R.string.greet_text, name));
            return;
        }
        if (StringUtils.isEmpty(greetingInfo.greetings)){
            userNameView.setText(getResources().getString(R.string.greet_text, name));
            return;
        }
        userNameView.setText(getResources().getString(R.string.greeting_change, greetingInfo.greetings,name));
    }

    /**
     * Redraws only when the name really changes, which avoids resetting the text on every scroll
     * callback.
     */
    private void setNameWithChange(String name) {
        if(userName == null || name == null)
            return;

        if (!userName.equals(name)) {
            userName = name;
            setGreeting(userNameView,userName);
        }
    }

    /**
     * A null or empty list hides the whole advert strip instead of showing an empty one.
     */
    public void setAdvertiView(List<AdvertiItem> advertiList) {
        if (advertiList == null || advertiList.isEmpty()) {
            ViewUtils.hide(advertiView);
            return;
        }
        ViewUtils.show(advertiView);
        advertiView.setAdvertiList(advertiList);
    }

    /**
     * Switches to lead mode and drops the card adapter, so the next setCard builds a new adapter
     * and attaches it again. A null config or one without a list passes null banners.
     */
    public void setLeadView(HomeBannerConfig config) {
        ViewUtils.show(leadView);
        ViewUtils.hide(cardsLayout);

        List<BannerItem> bannerList = config != null && config.hasList() ? config.getList() : null;
        leadView.setBanners(bannerList);
        ViewUtils.hide(cardLeadAnimator);
        cardAdapter = null;
        if (cardViewPager != null) {
            cardViewPager.setAdapter(null);
        }
    }

    private void openMelvaNia(Account account) {
        // Both events are recorded before the null check, so they fire even when there is no
        // account.
        PointSDK.onEvent("click_view_social_security_detail");
        Skyline.track("click_view_social_security_detail");
        if (account == null){
            return;
        }
        if(context instanceof Activity){
            NeutronUtil.openInsuranceDetail((Activity) context, account);
        }

    }

    /**
     * Existing fund accounts need gesture verification before their own linkUrl opens. Social
     * security accounts open their detail page. The two "add" cards built by buildCardList
     * dispatch fixed routes with no verification.
     */
    private void onAccountClick(Account account) {
        if (account == null) {
            return;
        }
        if (account.isGJJType()) {
            PointSDK.onEvent("click_view_detail_of_housing_fund_on_home_page");
            Skyline.track("click_view_detail_of_housing_fund_on_home_page");
            GestureUtil.verifyGesturePassword((Activity) context, () -> openAccountLink(account));
        } else if (account.isShebaoType()) {
            openMelvaNia(account);
        } else if (account.isAddGjjType()){
            PointSDK.onEvent("click_add_housing_fund_on_home_page");
            Skyline.track("click_add_housing_fund_on_home_page");
            NeutronUtil.dispatchHomeEvent(context, "nt://provident-fund-query/FundSearchPage", false);
        } else if (account.isAddShebaoType()) {
            Skyline.track("click_add_ss_card_on_home_page");
            NeutronUtil.dispatchHomeEvent(context, "nt://social-security-home-index/add-ss-card", false);
        }
    }

    private void openAccountLink(Account account) {
        NeutronUtil.dispatchHomeEvent(context, account.linkUrl, false);
    }

    /**
     * Reads the adapter, so it must run after setAccounts and only once cardAdapter exists. For
     * example, with cards [shebao A, add-gjj] and page 1 current, the name comes from A. An
     * add-gjj card at index 0 keeps the previous userName.
     */
    private void refreshUserName() {
        int position = cardViewPager.getCurrentItem();
        Account account;
        if (cardAdapter.getCount() > position) {
            account = cardAdapter.getAccount(position);
            if (account.isGJJType())
                userName = account.name;
            else if (account.isAddGjjType()) {
                // The "add" card has no name, use the previous card's one
                position -= 1;
                if (position >= 0) {
                    account = cardAdapter.getAccount(position);
                    userName = account.name;
                }
            } else {
                userName = account.name;
            }

            setGreeting(userNameView,userName);
        }
    }

    /**
     * An empty list only hides the lead animator and leaves the current mode as it is. Order
     * matters below: the adapter must hold the new cards before updateCardLead and refreshUserName
     * read its count and items.
     */
    public void setCard(List<Account> accountList) {
        if (accountList == null || accountList.isEmpty()) {
            ViewUtils.hide(cardLeadAnimator);
            return;
        }
        ViewUtils.show(cardsLayout);
        ViewUtils.hide(leadView);

        if (cardAdapter == null) {
            cardAdapter = new CardPagerAdapter(context);
            cardAdapter.setCardListener(this::onCardClick);
            cardViewPager.setAdapter(cardAdapter);
        }
        cardAdapter.setAccounts(buildCardList(accountList));
        updateCardLead(accountList);
        refreshUserName();

        int padding = DimenUtils.dpToPx(context, 15);
        cardViewPager.setPadding(padding, 0, padding, 0);

        // setCard can run many times, so the listener is registered only once.
        if (pageChangeListener == null) {
            pageChangeListener = new CardPageChangeListener();
            cardViewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    private void onCardClick(Account account){
        onAccountClick(account);
    }

    /**
     * Copies the input and appends at most one "add" card. When a fund account exists, or the
     * MirageTankSDK type value differs from Finished, an add-social-security card is appended only
     * if no social security account exists. Otherwise an add-fund card is always appended. For
     * example, [shebao] with type Finished becomes [shebao, add-gjj].
     */
    private List<Account> buildCardList(List<Account> accountList) {
        boolean hasShebaoAccount = hasShebaoAccount(accountList);
        boolean hasGjjAccount = hasGjjAccount(accountList);
        List<Account> cardList = new ArrayList<>();
        cardList.addAll(accountList);

        if (hasGjjAccount || MirageTankSDK.getMirageTankType().getValue() != MirageTankType.Finished.getValue()) {
            if (!hasShebaoAccount) {
                Account account = new Account();
                account.accountType =AccountType.ADD_SHEBAO_TYPE.getType();
                account.linkUrl ="nt://social-security-home-index/add-ss-card";
                cardList.add(account);
            }
        } else {
            Account account = new Account();
            account.accountType =AccountType.ADD_GJ_TYPE.getType();
            account.linkUrl ="nt://provident-fund-query/FundSearchPage";
            cardList.add(account);
        }

        return cardList;
    }

    /**
     * Does nothing once the lead is marked as shown, and applies only when both account kinds
     * exist. Depending on CardLeadUtil.isSequentialIndex for the card count and current page, it
     * either shows the animator or marks the lead as shown at once.
     */
    private void updateCardLead(List<Account> accountList) {
        if (CardLeadUtil.isCardLeadShown()) {
            return;
        }

        boolean hasShebaoAccount = hasShebaoAccount(accountList);
        boolean hasGjjAccount = hasGjjAccount(accountList);
        if (!hasGjjAccount || !hasShebaoAccount) {
            ViewUtils.hide(cardLeadAnimator);
            return;
        }

        if (!CardLeadUtil.isSequentialIndex(cardAdapter.getCount(), cardViewPager.getCurrentItem())) {
            ViewUtils.show(cardLeadAnimator);
        } else {
            CardLeadUtil.markCardLeadShown();
        }
    }

    /**
     * Null entries are skipped, and a null or empty list counts as having no such account;
     * hasGjjAccount below follows the same rules.
     */
    private boolean hasShebaoAccount(List<Account> accountList) {
        if (accountList == null || accountList.isEmpty()) {
            return false;
        }

        for (Account account : accountList) {
            if (account != null && account.isShebaoType()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasGjjAccount(List<Account> accountList) {
        if (accountList == null || accountList.isEmpty()) {
            return false;
        }

        for (Account account : accountList) {
            if (account != null && account.isGJJType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tracks the swipe direction and switches the greeting to the card that is about to settle,
     * before the page is selected.
     */
    class CardPageChangeListener extends BasePageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Resetting here makes the first callback of the next drag compare against 0.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                lastScrollOffset = 0;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            Account account;
            // Also guards the position + 1 lookup below when there is no adapter.
            if (cardAdapter == null || position == cardAdapter.getCount()) {
                return;
            }

            // A rising offset means the next page is moving in. For example, a drag from card 0
            // with offsets 0.2 then 0.5 reads as LEFT, and at 0.5 the greeting takes card 1's
            // name.
            if (positionOffset > lastScrollOffset) {
                scrollDirection = Direction.LEFT;
            } else {
                scrollDirection = Direction.RIGHT;
            }
            lastScrollOffset = positionOffset;

            // Switch the greeting name once the scroll passes about half a page
            if (scrollDirection == Direction.LEFT) {
                if (positionOffset > 0.47f) {
                    account = cardAdapter.getAccount(position + 1);
                    // Reaching a fund card, existing or "add", counts as having seen the lead, so
                    // the animator is hidden and the flag is set for good.
                    if (account.isGJJType() || account.isAddGjjType()) {
                        setNameWithChange(account.name);
                        ViewUtils.hide(cardLeadAnimator);
                        CardLeadUtil.markCardLeadShown();
                    } else {
                        setNameWithChange(account.name);
                    }
                }
            } else {
                // The offset > 0 check leaves out the settled state, when the offset is exactly 0;
                // a name from the add-gjj card is never used here.
                if (positionOffset < 0.47f && positionOffset > 0) {
                    account = cardAdapter.getAccount(position);
                    if (!account.isAddGjjType()) {
                        setNameWithChange(account.name);
                    }
                }
            }
        }

    }

    /**
     * Redraws at once only when a name is already known; otherwise the greeting appears with the
     * next name update.
     */
    public void setGreetingInfo(GreetingInfo greetingInfo) {
        this.greetingInfo = greetingInfo;
        if(!StringUtils.isEmpty(userName)) {
            setGreeting(userNameView,userName);
        }
    }

    /**
     * A null or empty list hides the service section. The adapter and click listener are created
     * once and then reused for later lists.
     */
    public void setServer(List<ServerTab> tabList) {
        if (tabList == null || tabList.isEmpty()) {
            ViewUtils.hide(serverLayout);
            return;
        }
        ViewUtils.show(serverLayout);

        if (serverAdapter == null) {
            serverAdapter = new ServerAdapter(context);
            serverGrid.setAdapter(serverAdapter);
            serverGrid.setOnItemClickListener(this::onServerItemClick);
        }
        serverAdapter.setServerTabs(tabList);

        int column = 4;
        // Rows of 4 at 80dp each, counting a partial last row as a full row. For example, 8 tabs
        // give 160dp and 7 tabs give 160dp.
        int height = (tabList.size() + column - 1) / column * DimenUtils.dpToPx(context, 80);
        // The height is set by hand, so the section grows by one 80dp row for each new group of
        // four tabs.
        ViewGroup.LayoutParams lp = serverLayout.getLayoutParams();
        lp.height = height;
        serverLayout.setLayoutParams(lp);
    }

    /**
     * The event name comes from the type code, for example typeCode 12 gives
     * "click_12_on_home_page". The third dispatch argument is true only when needLogin is 0.
     */
    private void onServerItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (serverAdapter == null) {
            return;
        }
        ServerTab tab = serverAdapter.getServerTab(position);
        if (tab == null) {
            return;
        }
        PointSDK.onEvent(String.format("click_%s_on_home_page", String.valueOf(tab.typeCode)));
        JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("ad_id", tab.typeCode)
                .put("ss_ad_name", tab.typeName);
        Skyline.track("click_service_on_home_page", builder.build());
        NeutronUtil.dispatchHomeEvent(context, tab.typeUrl, tab.needLogin == 0);
    }
}
