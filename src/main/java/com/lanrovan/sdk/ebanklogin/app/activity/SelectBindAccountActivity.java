/*
 * Shows a screen where the user picks a bank, broker, provident-fund or email entry to link, and
 * launches the matching bind flow. Bank and broker lists load together through a zip, or alone
 * when bankOnly or brokerOnly is set, into AccountAdapter. AccountAdapter flattens them into one
 * RecyclerView of data objects and string marker rows, and a banner pager is filled from a
 * separate loader. Each tap builds an AccountItemData whose handleClick checks host login; when
 * logged out it parks itself in pendingItem and onResume replays it. Broker taps may pass through
 * a phone-bind query, phone verification and a one-time stock agreement dialog first. A RESULT_OK
 * from a launched bind screen is relayed back with setResult where needResult asks for it, and the
 * activity finishes.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.MCSlowViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.point.page.PageName;
import com.sdkebanklogin.R;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.app.act.MenuManager;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBannerInfo;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAStockAgreementDialog;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.helper.BAAActionHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABannerInfoLoader;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAALruImageCache;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;
import com.lanrovan.sdk.ebanklogin.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;
import com.lanrovan.sdk.ebanklogin.view.BAACirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 关联账户
 */
@PageName(value = "SelectBindAccountActivity")
public class SelectBindAccountActivity extends BaseActionBarActivity {

    /**
     * Single list holding the bank section followed by the broker section; the two tabs only
     * scroll inside it and never swap its contents.
     */
    private RecyclerView accountRecycler;
    private RelativeLayout actionBannerLayout;
    private MCSlowViewPager bannerPager;
    private BAACirclePageIndicator guidePagerIndicator;

    private TextView bankTab;
    private TextView brokerTab;

    private View bankCheckedLine;
    private View brokerCheckedLine;

    /**
     * Created in initViews; several asynchronous callbacks still null-check it before showing
     * messages.
     */
    private Toaster toaster = null;

    private BannerViewAdapter bannerAdapter;
    private AccountAdapter accountAdapter;
    private LinearLayoutManager layoutManager;

    //动作类型
    private int nextAction = -1;
    //是否需要返回关联绑定的结果
    private boolean needResult = true;

    /**
     * These four flags start from the launch intent and may then be overridden by BAASDK's
     * mandatory choose config. initViews, initAdapters, loadBanners, loadAccounts and the adapter
     * all read them, so they must be final before those run.
     */
    private boolean showProvidentFund = false;
    private boolean showEmailEntry = false;
    private boolean bankOnly = false;
    private boolean brokerOnly = false;
    private String extraParam = null;

    /**
     * Cached reply of the phone-bind query. Null means the state is unknown, so handleBrokerSelect
     * queries again; verifyPhoneForBroker resets it to null.
     */
    private BACUserPhoneBindStateResult phoneBindState;
    /**
     * Handle of the latest phone-bind query, kept so handleBrokerSelect can cancel an earlier one
     * before starting another.
     */
    private Subscription bindStateSubscription;

    private BAALoadingDialog loadingDialog;

    private BAABannerInfoLoader bannerLoader;

    /**
     * Tap that is waiting to be replayed by onResume: set when a login prompt is shown or when
     * phone verification is launched. handleClick clears it once it runs while logged in.
     */
    private AccountItemData pendingItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_act_select_bind_acc);
        getWindow().setBackgroundDrawable(null);

        // Must run before initViews and initAdapters, because both branch on bankOnly, brokerOnly
        // and the other flags it sets.
        loadIntentData();

        initViews();
        initActionBar();
        initAdapters();
    }

    private void loadIntentData() {
        if (getIntent() == null) {
            return;
        }

        // When the extra is absent, every field keeps its default: nextAction -1, needResult true,
        // and all entry flags false.
        TDChooseBindData chooseData = getIntent().getParcelableExtra("_eKLinkData_");
        if (chooseData == null) {
            return;
        }

        if (chooseData.nextAction != null) {
            nextAction = chooseData.nextAction;
        }

        if (chooseData.needResult != null) {
            needResult = chooseData.needResult;
        }

        // Email entry needs both the request flag and a registered handler for the bind-email
        // route; otherwise it stays hidden.
        showEmailEntry = chooseData.showEmail && UrlDistributor.canHandle("lanrovan://bind_email");

        bankOnly = chooseData.bankOnly;

        // brokerOnly also requires the bind-broker route to be handled, while bankOnly is taken
        // from the data with no route check.
        brokerOnly = chooseData.brokerOnly && UrlDistributor.canHandle("lanrovan://bind_broker");

        showProvidentFund = chooseData.showProvidentFund;

        extraParam = chooseData.extraParam;

        // Each non-null field of the mandatory config wins over the intent value, including the
        // route checks above. For example, a mandatory showEmail of true shows the email entry
        // even when the bind-email route cannot be handled.
        if (BAASDK.getMandatoryChooseConfig() != null) {
            if (BAASDK.getMandatoryChooseConfig().showEmail != null) {
                this.showEmailEntry = BAASDK.getMandatoryChooseConfig().showEmail;
            }
            if (BAASDK.getMandatoryChooseConfig().bankOnly != null) {
                this.bankOnly = BAASDK.getMandatoryChooseConfig().bankOnly;
            }
            if (BAASDK.getMandatoryChooseConfig().brokerOnly != null) {
                this.brokerOnly = BAASDK.getMandatoryChooseConfig().brokerOnly;
            }
            if (BAASDK.getMandatoryChooseConfig().showProvidentFund != null) {
                this.showProvidentFund = BAASDK.getMandatoryChooseConfig().showProvidentFund;
            }
        }
    }

    private void initViews() {
        bannerLoader = LoadManager.getInstance().getLoader(BAABannerInfoLoader.class);
        toaster = new Toaster(this);
        accountRecycler = ViewUtils.findView(this, R.id.rvAccount);
        actionBannerLayout = ViewUtils.findView(this, R.id.rlActionBanner);
        bannerPager = ViewUtils.findView(this, R.id.vpMarketingBanner);
        guidePagerIndicator = ViewUtils.findView(this, R.id.cpiGuidePagerIndicator);

        bankTab = ViewUtils.findView(this, R.id.tvTabBank);
        brokerTab = ViewUtils.findView(this, R.id.tvTabBroker);

        bankCheckedLine = ViewUtils.findView(this, R.id.vBankChecked);
        brokerCheckedLine = ViewUtils.findView(this, R.id.vBrokerChecked);

        // With only one kind of account listed, the tab bar is hidden and no tab listeners are
        // attached, so selectBankTab and selectBrokerTab are never reached from a tap.
        if (bankOnly || brokerOnly) {
            ViewUtils.gone(findViewById(R.id.baa_TabContainer));
        } else {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int vId = v.getId();

                    if (vId == R.id.llTabBank) {
                        selectBankTab();
                    } else if (vId == R.id.llTabBroker) {
                        selectBrokerTab();
                    }
                }
            };

            findViewById(R.id.llTabBank).setOnClickListener(onClickListener);
            findViewById(R.id.llTabBroker).setOnClickListener(onClickListener);
        }
    }

    private void initActionBar() {
        getActionBarHelper().setTitle("关联账户");
        // The security menu item appears only when the security-statement route is handled; its
        // click opens that statement.
        if (UrlDistributor.canHandle("lanrovan://security_statement")) {
            getActionBarHelper().getMenuManager().addMenu(getResources().getString(R.string.baa_security_hint), R.id.baaSecurityMenu)
                .setOnMenuClickListener(new MenuManager.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(MenuManager.Menu menu) {
                        if (R.id.baaSecurityMenu == menu.id) {
                            BAALink.securityStatement(SelectBindAccountActivity.this);
                        }
                    }
                });
        }
    }

    private void initAdapters() {
        accountAdapter = new AccountAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        accountRecycler.setLayoutManager(layoutManager);
        accountRecycler.setAdapter(accountAdapter);
        // The scroll listener is attached only when both sections exist. It highlights the broker
        // tab once the first visible position reaches getBankRowCount. Example: banks A and B plus
        // the BigDivider marker give a count of 3, so a first visible position of 3 (the first
        // broker label) switches to the broker tab.
        if(!bankOnly && !brokerOnly) {
            accountRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (layoutManager.findFirstVisibleItemPosition() >= accountAdapter.getBankRowCount()) {
                        showBrokerTab();
                    } else {
                        showBankTab();
                    }
                }
            });
        }

        bannerAdapter = new BannerViewAdapter(this);
        bannerPager.setAdapter(bannerAdapter);
        guidePagerIndicator.setViewPager(bannerPager);
        // The banner area starts hidden; loadBanners shows it again unless brokerOnly is set.
        // Banners and accounts are then requested independently.
        ViewUtils.gone(actionBannerLayout);

        loadBanners();

        loadAccounts();
    }

    private void loadBanners() {
        if (brokerOnly) {
            return;
        }

        ViewUtils.visible(actionBannerLayout);
        // Errors are ignored and leave the pager empty. The subscription is tied to DESTROY, so a
        // late reply never reaches a destroyed activity.
        bannerLoader.load().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                bindBanners((List<BACBannerInfo>) o);
            }

            public void bindBanners(List<BACBannerInfo> bannerInfos) {
                // A null or empty list returns early, leaving whatever pages the adapter already
                // has.
                if (bannerInfos == null || StrongUtils.isEmpty(bannerInfos)) {
                    return;
                }

                final List<BannerViewHolder> viewHolders = new ArrayList<>();
                for (BACBannerInfo info : bannerInfos) {
                    viewHolders.add(new BannerViewHolder(info));
                }
                bannerAdapter.setBanners(viewHolders);
            }
        });
    }

    /**
     * Pairs the two loaded lists. Either list can be null: the single-kind loads pass null for the
     * other kind, and in the zipped load a failed request becomes null through nullOnError.
     */
    private static class BindAccountData {
        List<BAABroker> brokers;
        List<BACNbkBank> banks;

        public BindAccountData(List<BAABroker> brokers, List<BACNbkBank> banks) {
            this.brokers = brokers;
            this.banks = banks;
        }
    }

    /**
     * Uses each BannerViewHolder as the pager's key object, and isViewFromObject matches a page to
     * the view that holder inflated.
     */
    private class BannerViewAdapter extends PagerAdapter {
        private final List<BannerViewHolder> banners = new ArrayList<>();
        private final LayoutInflater inflater;

        public BannerViewAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the whole banner set; a null argument just clears it. notifyDataSetChanged
         * makes the pager and the circle indicator re-read the count.
         */
        public void setBanners(List<BannerViewHolder> bannerViews) {
            banners.clear();

            if (bannerViews != null) {
                this.banners.addAll(bannerViews);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o != null && o instanceof BannerViewHolder && view == ((BannerViewHolder) o).getView();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Holders inflate and load their image only once, so a page that is destroyed and
            // later re-created re-adds the same cached view without a new image request.
            final BannerViewHolder holer = banners.get(position);
            holer.inflateView(inflater, container);
            holer.loadImage();

            container.addView(holer.getView());
            return holer;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; the holder keeps it for the next
            // instantiateItem.
            if (object != null && object instanceof BannerViewHolder) {
                container.removeView(((BannerViewHolder) object).getView());
            }
        }
    }

    /**
     * Lazily builds one banner page and routes taps on its image to the banner's link URL.
     */
    private class BannerViewHolder implements View.OnClickListener {
        private View bannerView;
        private NetworkImageView bannerImage;

        private BACBannerInfo bannerInfo;

        private boolean inflated = false;
        private boolean imageLoaded = false;

        public BannerViewHolder(BACBannerInfo bannerInfo) {
            this.bannerInfo = bannerInfo;
        }

        public void inflateView(LayoutInflater inflater, ViewGroup parent) {
            if (inflated) {
                return;
            }

            inflated = true;
            // Inflated without a parent so that instantiateItem can add it to the pager container
            // itself.
            bannerView = inflater.inflate(R.layout.baa_lay_pager_item_banner, null);
            bannerImage = (NetworkImageView) bannerView.findViewById(R.id.ivBanner);
            bannerImage.setOnClickListener(this);
        }

        public View getView() {
            return bannerView;
        }

        public void loadImage() {
            if (imageLoaded) {
                return;
            }

            // The flag is set before the URL check, so a banner with an empty image URL is not
            // checked again on later instantiations.
            imageLoaded = true;
            if (StrUtils.isEmpty(bannerInfo.imageUrl)) {
                return;
            }

            BAALruImageCache imageCache = BAALruImageCache.getInstance();
            // A new ImageLoader is built per banner, but all of them share the singleton LRU cache
            // and Volley's default request queue.
            ImageLoader imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), imageCache);
            bannerImage.setImageUrl(bannerInfo.imageUrl, imageLoader);
        }

        @Override
        public void onClick(View v) {
            // A banner without a link URL ignores taps; otherwise the tap is recorded with the URL
            // as its label before the link is launched.
            if (bannerInfo == null || StrUtils.isEmpty(bannerInfo.linkUrl)) {
                return;
            }

            BAAActionRecord.recordWithLabel(2172, bannerInfo.linkUrl);
            BAALink.launchLink(SelectBindAccountActivity.this, bannerInfo.linkUrl, null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the SDK's exit transition after the default back handling has finished the
        // activity.
        BACSDK.getActivityTransition().applyExit(this);
    }

    /**
     * Brokers matched by BAAResUtil.isTypeTwo skip the phone check entirely. Any other broker goes
     * through the phone-bind state, taken from the cache or queried when unknown. Only an explicit
     * false for isBind sends the user to phone verification; true or null both continue to the
     * stock agreement check.
     */
    private void handleBrokerSelect(final BAABroker broker) {
        if (broker == null) {
            return;
        }

        if (BAAResUtil.isTypeTwo(broker.brokerId)) {
            checkStockAgreement(broker);
        } else {
            if (phoneBindState == null) {
                // Cancels any query still in flight, so only one reply can drive the next step.
                SubscriberHelper.unsubscribe(bindStateSubscription);
                bindStateSubscription = queryPhoneBindState().compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            hideLoading();
                            // Volley errors show their own message; any other failure shows the
                            // generic query-failed text.
                            if (throwable instanceof VolleyError) {
                                toaster.showMessage(throwable.getMessage());
                            } else {
                                toaster.showMessageRes(R.string.baa_query_user_phone_bind_status_failed);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            handlePhoneBindState((BACUserPhoneBindStateResult) o);
                        }

                        public void handlePhoneBindState(BACUserPhoneBindStateResult phoneBindState) {
                            hideLoading();
                            // Caches the reply so the next broker tap can decide without another
                            // network round trip.
                            SelectBindAccountActivity.this.phoneBindState = phoneBindState;

                            if (SelectBindAccountActivity.this.phoneBindState.isBind != null
                                && !SelectBindAccountActivity.this.phoneBindState.isBind) {
                                verifyPhoneForBroker(broker);
                            } else {
                                checkStockAgreement(broker);
                            }
                        }
                    });
            } else {
                if (phoneBindState.isBind != null && !phoneBindState.isBind) {
                    verifyPhoneForBroker(broker);
                } else {
                    checkStockAgreement(broker);
                }
            }
        }
    }

    private void showLoading() {
        // One non-cancelable loading dialog is created lazily and reused by every load and query.
        if (loadingDialog == null) {
            loadingDialog = new BAALoadingDialog(this, false);
        }

        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void verifyPhoneForBroker(BAABroker broker) {
        // Stored as a TYPE_PHONE_BIND tap so that onResume, on return from verification,
        // re-queries the bind state and continues with this broker if the phone is now bound.
        pendingItem = new AccountItemData(broker, TYPE_PHONE_BIND);

        TDVerifyPhoneData verifyPhoneData = new TDVerifyPhoneData();
        // Passes what is known about the current binding to the verification screen; with no
        // cached state, the data goes out with its defaults.
        if (phoneBindState != null) {
            verifyPhoneData.isPhoneBound = phoneBindState.isBind != null && phoneBindState.isBind;
            verifyPhoneData.associatedPhone = phoneBindState.associatedPhone;
        }
        // the bind state is queried again once the phone has been verified
        phoneBindState = null;
        BAALink.verifyPhone(SelectBindAccountActivity.this, verifyPhoneData);
    }

    private void checkStockAgreement(final BAABroker broker) {
        // The agreement dialog is shown only when the stock_protocol preference is still false and
        // the broker is not virtual. Confirming binds the broker and then stores true, so the
        // dialog never appears again on this install.
        if (!BAASDK.getAppPreferences().getBoolean("stock_protocol", false) && !broker.isVirtual()) {
            BAAStockAgreementDialog stockAgreementDialog = new BAAStockAgreementDialog(this) {
                @Override
                protected void onConfirmClicked() {
                    super.onConfirmClicked();
                    bindBroker(broker);
                    BAASDK.getAppPreferences().edit().putBoolean("stock_protocol", true).commit();
                }
            };
            stockAgreementDialog.show();
        } else {
            bindBroker(broker);
        }
    }

    private void bindBroker(BAABroker broker) {
        // Builds the link payload from the converted broker; a failed conversion shows a
        // data-error toast and launches nothing.
        TDBindBrokerData bindBrokerData = new TDBindBrokerData();
        bindBrokerData.needResult = needResult;
        bindBrokerData.broker = BAALink.convertBroker(broker);
        if (bindBrokerData.broker == null) {
            toaster.showMessage("数据错误，无法跳转");
            return;
        }
        bindBrokerData.brokerId = bindBrokerData.broker.id;

        // isTypeTwo brokers use the virtual-broker link with no request code. Other brokers use
        // request code 3 when needSDK() is true and 1 otherwise, and only code 3 triggers the
        // add-account broadcast in onActivityResult.
        if (BAAResUtil.isTypeTwo(broker.brokerId)) {
            BAAActionRecord.record(2266);
            BAALink.bindVirtualBroker(this, bindBrokerData);
        } else {
            BAAActionRecord.recordWithLabel(2194, broker.brokerId);
            if (broker.needSDK()) {
                BAALink.bindBrokerOrStockTrade(this, bindBrokerData, broker.needSDK, 3);
            } else {
                BAALink.bindBrokerOrStockTrade(this, bindBrokerData, broker.needSDK, 1);
            }
        }
    }

    private void selectBankTab() {
        // Scrolls to the top and highlights the bank tab directly, without waiting for the scroll
        // listener.
        layoutManager.scrollToPosition(0);
        showBankTab();
    }

    private void selectBrokerTab() {
        // Offset 0 puts the first broker row, which is a label, at the very top, because
        // getBankRowCount equals the index where brokers begin.
        layoutManager.scrollToPositionWithOffset(accountAdapter.getBankRowCount(), 0);
        showBrokerTab();
    }

    private void showBankTab() {
        // Skipped in bankOnly mode, where the tab bar is already hidden.
        if(!bankOnly) {
            ViewUtils.visible(bankCheckedLine);
            ViewUtils.invisible(brokerCheckedLine);
            bankTab.setTextColor(getResources().getColor(R.color.baaGlobalBgRed));
            brokerTab.setTextColor(getResources().getColor(R.color.baaGlobalColorBlack1));
        }
    }

    private void showBrokerTab() {
        if(!bankOnly) {
            // Also runs on every scroll callback while the broker section is at the top, so this
            // action is recorded once per such callback, not once per tab switch.
            BAAActionRecord.record(2193);
            ViewUtils.invisible(bankCheckedLine);
            ViewUtils.visible(brokerCheckedLine);
            bankTab.setTextColor(getResources().getColor(R.color.baaGlobalColorBlack1));
            brokerTab.setTextColor(getResources().getColor(R.color.baaGlobalBgRed));
        }
    }

    /**
     * Filler row at the end of the list. A non-positive height keeps the size from the inflated
     * layout.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView, int height) {
            super(itemView);
            if (height > 0) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
    }

    private class BigDividerViewHolder extends RecyclerView.ViewHolder {
        public BigDividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class BrokerLebViewHolder extends RecyclerView.ViewHolder {
        private TextView labelView;

        public BrokerLebViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) ViewUtils.findChildView(itemView, R.id.tvLeb);
        }

        /**
         * True renders the "supports buy and sell" label, false the "supports query only" label.
         */
        private void bindLabel(boolean isCanTrad) {
            labelView.setText(isCanTrad ? "支持买卖" : "支持查询");
        }
    }

    private class AccountDividerViewHolder extends RecyclerView.ViewHolder {
        public AccountDividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * One holder type serves bank, broker, provident-fund and email rows. Each bind replaces the
     * AccountItemData its click listener acts on.
     */
    private class AddAccountViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        View bottomLine;

        AccountItemData item;

        private void bindViews(View itemView) {
            iconView = (ImageView) ViewUtils.findChildView(itemView, R.id.ivBankIcon);
            nameView = (TextView) ViewUtils.findChildView(itemView, R.id.tvBankName);
            bottomLine = (View) ViewUtils.findChildView(itemView, R.id.vBottomLine);
        }

        public AddAccountViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder bound with a null bank or broker has no item, so its taps do
                    // nothing.
                    if (item == null) {
                        return;
                    }

                    // Each fresh tap re-arms loginPending, allowing one more login prompt even if
                    // an earlier replay used it up.
                    item.loginPending = true;
                    item.handleClick();
                }
            });
        }

        public void bindBroker(BAABroker broker) {
            if (broker == null) {
                item = null;
                return;
            }

            item = new AccountItemData(broker, TYPE_BIND_BROKER);
            // The broker icon resource is looked up by the broker id as a string; the bank icon
            // below uses the bank id directly.
            iconView.setBackgroundResource(BAAResUtil.getBrokerIconResId(String.valueOf(broker.brokerId)));
            nameView.setText(StrUtils.nullToEmpty(broker.name));
        }

        public void bindBank(BACNbkBank bank) {
            if (bank == null) {
                item = null;
                return;
            }

            item = new AccountItemData(bank, TYPE_BIND_BANK);
            iconView.setBackgroundResource(BAAResUtil.getBankIconResId(bank.bankId));
            nameView.setText(bank.bankName);
        }

        public void bindProvidentFund() {
            item = new AccountItemData(TYPE_PROVIDENT_FUND);
            iconView.setBackgroundResource(R.drawable.baa_ico_provident_fund);
            nameView.setText(getString(R.string.baa_provident_fund));
        }

        public void bindEmailEntry() {
            item = new AccountItemData(TYPE_BIND_EMAIL);
            iconView.setBackgroundResource(R.drawable.baa_email_entry);
            nameView.setText(R.string.baa_add_mail);
        }
    }




    /**
     * Flattens the data into displayRows: bankRows, then brokerRows, then an optional divider and
     * mail pair, then a closing "fill" marker. Rows are either BACNbkBank or BAABroker objects, or
     * string markers that getItemViewType maps to view types.
     */
    private class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final LayoutInflater inflater;

        /**
         * typeBlank has no branch of its own in onCreateViewHolder and falls through to the plain
         * divider layout, which is how the "divider" marker renders.
         */
        public final int typeBlank = 0;
        public final int typeAccount = 1;
        public final int typeEmpty = 2;
        public final int typeBigDivider = 3;
        public final int typeLabel = 4;

        private final List<Object> brokerRows;
        private final List<Object> bankRows;
        private final List<Object> displayRows;

        private BindAccountData accountData;

        public AccountAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            brokerRows = new ArrayList<>();
            bankRows = new ArrayList<>();
            displayRows = new ArrayList<>();
        }

        public void setAccountData(BindAccountData accountData) {
            // Rebuilds both sections from scratch on each call; a null accountData leaves them
            // empty, so only trailing rows such as "fill" remain.
            this.accountData = accountData;

            bankRows.clear();
            brokerRows.clear();

            if (accountData != null) {
                if(!brokerOnly) {
                    if (!Check.isNullOrEmpty(accountData.banks)) {
                        for (BACNbkBank bank : accountData.banks) {
                            // A bank is skipped when it is null, unavailable, or has no login
                            // types.
                            if (bank == null || !bank.isAvailable || Check.isNullOrEmpty(bank.loginTypes)) {
                                continue;
                            }

                            // Walks backwards so each removal does not shift the indices still to
                            // be visited. It edits the bank's own loginTypes list in place. A
                            // login type with a null isAvailable is kept; only null entries and
                            // explicit false are removed.
                            int lastIndex = bank.loginTypes.size() - 1;
                            for (int i = lastIndex; i >= 0; i--) {
                                BACNbkBankLoginType loginType = bank.loginTypes.get(i);
                                if (loginType == null || (loginType.isAvailable != null && !loginType.isAvailable)) {
                                    bank.loginTypes.remove(i);
                                }
                            }

                            if (!Check.isNullOrEmpty(bank.loginTypes)) {
                                bankRows.add(bank);
                            }
                        }

                        // The provident-fund row goes after the first bank, or at the top when no
                        // bank survived. Example: surviving banks A and B give A, providentFund,
                        // B. It is added only when the loaded bank list was non-empty.
                        if (showProvidentFund) {
                            bankRows.add(Math.min(1, bankRows.size()), "providentFund");
                        }
                    }
                }

                // Sorts the loaded broker list in place by ascending orderNo. Any exception from
                // the sort is swallowed and the list keeps its current order.
                if (!bankOnly && !Check.isNullOrEmpty(accountData.brokers)) {
                    try{
                        Collections.sort(accountData.brokers, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                return compareBrokers((BAABroker) o1, (BAABroker) o2);
                            }

                            public int compareBrokers(BAABroker broker1, BAABroker broker2) {
                                return broker1.orderNo - broker2.orderNo;
                            }
                        });
                    }catch (Exception e){}

                    final String kCanTrad = "BrokerLebCanTrad";
                    final String kOnlyFlow = "BrokerLebOnlyFlow";

                    boolean showCanTrade = false;
                    boolean canTrade = false;
                    boolean isSupportStockTradeSDK = UrlDistributor.canHandle("action://stockTradeSDKSupper");

                    // First pass, for tradeable brokers: needSDK contains "stkt" while the
                    // stock-trade SDK route is handled, or contains "stk" with tradEnable set. The
                    // can-trade label is added once, just before the first such broker. Null,
                    // invalid and hidden brokers are skipped in both passes.
                    for (BAABroker broker : accountData.brokers) {
                        if (broker == null || !broker.valid || broker.isHide) {
                            continue;
                        }
                        canTrade = !TextUtils.isEmpty(broker.needSDK) && broker.needSDK.contains("stk");
                        boolean isNewCanTrade = isSupportStockTradeSDK && !TextUtils.isEmpty(broker.needSDK) && broker.needSDK.contains("stkt");

                        if (isNewCanTrade || (canTrade && broker.tradEnable)) {
                            if (!showCanTrade) {
                                brokerRows.add(kCanTrad);
                                showCanTrade = true;
                            }

                            brokerRows.add(broker);
                        }
                    }

                    // Second pass, for query-only brokers: needSDK contains "stk", tradEnable is
                    // false, and the broker did not qualify as new-style tradeable. A broker whose
                    // needSDK lacks "stk" appears in neither pass. Example: needSDK "stkt" with
                    // the SDK route missing and tradEnable false lands here, since "stkt" contains
                    // "stk".
                    boolean showOnlySDK = false;
                    boolean onlyFlow = false;
                    for (BAABroker broker : accountData.brokers) {
                        if (broker == null || !broker.valid || broker.isHide) {
                            continue;
                        }

                        canTrade = !TextUtils.isEmpty(broker.needSDK) && broker.needSDK.contains("stk");
                        boolean isNewCanTrade = isSupportStockTradeSDK && !TextUtils.isEmpty(broker.needSDK) && broker.needSDK.contains("stkt");

                        if (isNewCanTrade) {
                            continue;
                        }

                        onlyFlow = canTrade && !broker.tradEnable;

                        if (onlyFlow) {
                            if (!showOnlySDK) {
                                brokerRows.add(kOnlyFlow);
                                showOnlySDK = true;
                            }

                            brokerRows.add(broker);
                        }
                    }

                    // The divider is added to the end of the bank rows, not the start of the
                    // broker rows. That keeps getBankRowCount equal to the index of the first
                    // broker label, which both the tab logic and the scroll listener rely on.
                    if (brokerRows.size() > 0 && bankRows.size() > 0) {
                        bankRows.add("BigDivider");
                    }
                }
            }

            rebuildRows();
        }

        private boolean hasBrokerRows() {
            return brokerRows.size() > 0;
        }

        private void rebuildRows() {
            // Email rows appear only when both kinds are shown. "fill" is always appended last, so
            // the list is never empty.
            displayRows.clear();

            if (bankRows.size() > 0) {
                displayRows.addAll(bankRows);
            }

            if (brokerRows.size() > 0) {
                displayRows.addAll(brokerRows);
            }

            if (showEmailEntry && !bankOnly && !brokerOnly) {
                displayRows.add("divider");
                displayRows.add("mail");
            }

            displayRows.add("fill");

            notifyDataSetChanged();
        }

        private int calcEmptyHeight() {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // The filler height is the screen height minus 120dp, minus 50dp for each broker row
            // plus one. Example at 3x density on a 1920px screen with three broker rows: 1920 -
            // 360 - 600 = 960px. It is computed only when a filler holder is created.
            return displayMetrics.heightPixels - DimenUtils.dpToPx(SelectBindAccountActivity.this, 120.0F)
                - DimenUtils.dpToPx(SelectBindAccountActivity.this, 50.0F) * (brokerRows.size() + 1);
        }

        /**
         * Includes the providentFund and BigDivider markers, so it is the position where the
         * broker section starts.
         */
        public int getBankRowCount() {
            return bankRows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type other than account, empty, label and big divider, including
            // typeBlank, gets the global divider layout.
            if (viewType == typeAccount) {
                return new AddAccountViewHolder(inflater.inflate(R.layout.baa_list_add_accont, parent, false));
            }

            if (viewType == typeEmpty) {
                return new EmptyViewHolder(inflater.inflate(R.layout.baa_lay_empty_item, parent, false), calcEmptyHeight());
            }

            if (viewType == typeLabel) {
                return new BrokerLebViewHolder(inflater.inflate(R.layout.baa_lay_broker_leb, parent, false));
            }

            if (viewType == typeBigDivider) {
                return new BigDividerViewHolder(inflater.inflate(R.layout.baa_lay_big_divider, parent, false));
            }

            return new AccountDividerViewHolder(inflater.inflate(R.layout.baa_lay_global_divider, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object data = displayRows.get(position);

            // Label holders get true only for the can-trade marker. Divider, filler and
            // big-divider holders need no binding and fall through untouched.
            if (holder instanceof BrokerLebViewHolder && data instanceof String) {
                ((BrokerLebViewHolder) holder).bindLabel(StrUtils.isEqual("BrokerLebCanTrad", (String) data));
            } else
                if (holder instanceof AddAccountViewHolder) {
                    AddAccountViewHolder addAccountHolder = (AddAccountViewHolder) holder;

                    if (data instanceof String) {
                        String addRow = (String) data;
                        if (StrUtils.isEqual("mail", addRow)) {
                            addAccountHolder.bindEmailEntry();
                        } else
                            if (StrUtils.isEqual("providentFund", addRow)) {
                                addAccountHolder.bindProvidentFund();
                            }
                    } else
                        if (data instanceof BACNbkBank) {
                            addAccountHolder.bindBank((BACNbkBank) data);
                        } else
                            if (data instanceof BAABroker) {
                                addAccountHolder.bindBroker((BAABroker) data);
                            }
                }
        }

        @Override
        public int getItemCount() {
            return displayRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A null row, the "divider" marker and any unrecognised string all map to typeBlank.
            Object data = displayRows.get(position);

            if (data == null) {
                return typeBlank;
            }

            if (data instanceof String) {
                if (StrUtils.isEqual(data.toString(), "mail")) {
                    return typeAccount;
                }
                if (StrUtils.isEqual(data.toString(), "fill")) {
                    return typeEmpty;
                }
                if (StrUtils.isEqual(data.toString(), "BigDivider")) {
                    return typeBigDivider;
                }
                if (StrUtils.isEqual(data.toString(), "BrokerLebCanTrad")) {
                    return typeLabel;
                }

                if (StrUtils.isEqual(data.toString(), "BrokerLebOnlyFlow")) {
                    return typeLabel;
                }
                if (StrUtils.isEqual(data.toString(), "providentFund")) {
                    return typeAccount;
                }

                return typeBlank;
            }

            if (data instanceof BACNbkBank) {
                return typeAccount;
            }

            if (data instanceof BAABroker) {
                return typeAccount;
            }

            return typeBlank;
        }
    }

    private static final int TYPE_BIND_EMAIL = 0;
    private static final int TYPE_BIND_BROKER = 2;
    private static final int TYPE_BIND_BANK = 3;
    private static final int TYPE_PROVIDENT_FUND = 4;
    private static final int TYPE_PHONE_BIND = 5;

    /**
     * Snapshot of one tapped row: its type selects the action in handleClick, and the bank or
     * broker field carries the target for the types that need one.
     */
    private class AccountItemData {
        private int type;

        /**
         * Allows one automatic login prompt. When onResume replays the item after a login screen
         * closes without a login, this flag is already false, so the item is dropped with a
         * please-login toast.
         */
        private boolean loginPending = true;

        private BACNbkBank bank;
        private BAABroker broker;

        AccountItemData(int type) {
            this.type = type;
        }

        AccountItemData(BACNbkBank bank, int type) {
            this(type);

            this.bank = bank;
        }

        AccountItemData(BAABroker broker, int type) {
            this(type);

            this.broker = broker;
        }

        void handleClick() {
            if (BAASDK.getHostInfoExtractor().isLogin()) {
                // Cleared before dispatch, so an item that completes while logged in is not
                // replayed by the next onResume.
                pendingItem = null;
                if (type == TYPE_BIND_EMAIL) {
                    BAALink.bindEmail(SelectBindAccountActivity.this);
                } else if (type == TYPE_PROVIDENT_FUND) {
                    openProvidentFundLink(SelectBindAccountActivity.this);
                } else if (type == TYPE_BIND_BROKER) {
                    handleBrokerSelect(broker);
                } else if (type == TYPE_BIND_BANK) {
                    // The action is recorded only when a bind screen was actually launched.
                    if (bank != null && bindNbkBank(SelectBindAccountActivity.this, bank)) {
                        BAAActionRecord.recordWithNumber(2012, bank.bankId);
                    }
                } else if (type == TYPE_PHONE_BIND) {
                    // Replay after phone verification: it queries the bind state again, and a
                    // bound phone continues with handleBrokerSelect, which now finds the state
                    // cached. An unbound phone only shows a please-verify toast.
                    bindStateSubscription = queryPhoneBindState().compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BACSimpleSubscriber() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }

                            @Override
                            public void onNext(Object o) {
                                handlePhoneBindState((BACUserPhoneBindStateResult) o);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // Only Volley errors show a message here; any other failure just
                                // hides the loader.
                                if (throwable instanceof VolleyError) {
                                    toaster.showMessage(throwable.getMessage());
                                }

                                hideLoading();
                            }

                            public void handlePhoneBindState(BACUserPhoneBindStateResult phoneBindState) {
                                hideLoading();
                                SelectBindAccountActivity.this.phoneBindState = phoneBindState;

                                if (SelectBindAccountActivity.this.phoneBindState.isBind != null
                                    && SelectBindAccountActivity.this.phoneBindState.isBind) {
                                    handleBrokerSelect(broker);
                                } else {
                                    if (toaster != null) {
                                        toaster.showMessageRes(R.string.baa_please_verify_phone);
                                    }
                                }
                            }
                        });
                }
            } else {
                if (loginPending) {
                    // Parks this item for onResume and uses up its single login prompt.
                    pendingItem = this;
                    loginPending = false;
                    promptLogin();
                } else {
                    pendingItem = null;
                    if (toaster != null) {
                        toaster.showMessageRes(R.string.baa_please_login);
                    }
                }
            }
        }
    }

    private void openProvidentFundLink(Activity activity) {
        // BAASDK.isEnabled() picks the first host, otherwise the second, and the same path and
        // query string are appended to either host.
        BAALink.launchLink(activity,
            (BAASDK.isEnabled() ? "http://www.test-fund-host.example" : "https://www.fund-host.example")
                + "/loan/gjj/requestNew51Gjj.action?lanrovanClientNav=0&need_login=1", null);
    }

    /**
     * Returns true only when a bind screen was launched; a null bank or activity, or a failed
     * conversion, returns false.
     */
    private boolean bindNbkBank(Activity activity, BACNbkBank bank) {
        if (bank == null || activity == null) {
            return false;
        }

        // Bank id 97 takes the bindTaobaoForResult link, which is always started for a result with
        // request code 0, whatever needResult says.
        if (bank.bankId == 97L) {
            TDBindTaoBaoData bindTaoBaoData = new TDBindTaoBaoData();
            bindTaoBaoData.needResult = needResult;
            bindTaoBaoData.extraParam = extraParam;
            return BAALink.bindTaobaoForResult(activity, bindTaoBaoData, 0);
        }

        TDBindNbkBankData bindBankData = new TDBindNbkBankData();
        bindBankData.needResult = needResult;
        bindBankData.bank = BAALink.convertBank(bank);
        bindBankData.extraParam = extraParam;

        // Other banks start for a result with request code 0 only when needResult is set;
        // otherwise they use the plain link, and onActivityResult will not hear back from it.
        if (needResult) {
            if (bindBankData.bank != null && BAALink.bindNbkBankForResult(activity, bindBankData, 0)) {
                return true;
            }

            return false;
        } else {
            if (bindBankData.bank != null && BAALink.bindNbkBank(activity, bindBankData)) {
                return true;
            }
        }

        return false;
    }

    private void promptLogin() {
        // The toast appears before the login screen opens; onResume later replays pendingItem.
        toaster.showMessage(getString(R.string.baa_please_login));
        BAALink.login(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replaying here is how a tap continues after the login screen or the phone verification
        // screen returns.
        if (pendingItem != null) {
            pendingItem.handleClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK closes this screen, including request codes not handled below and cases
        // where needResult is false and no result is set. Other result codes leave it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                // Request code 3 is used only by SDK brokers in bindBroker; the broadcast is sent
                // even when no result is passed back.
                BAAActionHelper.broadcast(this, "com.lanrovan.sdk.stock.addaccount");

                if (needResult && data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("brokerId", data.getStringExtra("brokerId"));
                    setResult(RESULT_OK, intent);
                }
            } else
                if ((requestCode == 0 || requestCode == 1 || requestCode == 2)
                    && needResult) {
                    Intent intent = new Intent();
                    if (data != null) {
                        String entryId = data.getStringExtra("ekNbkEntryId");
                        if (!TextUtils.isEmpty(entryId)) {
                            intent.putExtra("ekNbkEntryId", entryId);
                        }

                        long bankId = data.getLongExtra("ekNbkBankId", -1);
                        if (bankId > 0) {
                            intent.putExtra("ekNbkBankId", bankId);
                        }

                        // The link-data extra is read here as a long and copied only when
                        // positive; the bank id and entry id are likewise copied only when
                        // present.
                        long linkData = data.getLongExtra("_eKLinkData_", -1);
                        if (linkData > 0) {
                            intent.putExtra("_eKLinkData_", linkData);
                        }
                    }
                    setResult(RESULT_OK, intent);
                }

            finish();
        }
    }

    private static Observable<BACUserPhoneBindStateResult> queryPhoneBindState() {
        // Each response goes through ResultHelper.fromResponse with its status, and subscribers
        // receive the Observable that call returns in place of the raw reply.
        return BAASDK.getMsgPackRemoteClient().checkPhoneBindState(new BACUserPhoneBindStateRequest())
            .flatMap(new Func1<BACUserPhoneBindStateResult, Observable<BACUserPhoneBindStateResult>>() {
                @Override
                public Observable<BACUserPhoneBindStateResult> call(BACUserPhoneBindStateResult result) {
                    return ResultHelper.fromResponse(result.status, result);
                }
            });
    }

    /**
     * Used with onErrorReturn, so a failed list load emits null instead of an error, and the zip
     * can still combine it with the other list.
     */
    private static <T> Func1<Throwable, T> nullOnError() {
        return new Func1<Throwable, T>() {
            @Override
            public T call(Throwable throwable) {
                return recover(throwable);
            }

            public T recover(Throwable error) {
                return null;
            }
        };
    }

    private static Func2<List<BACNbkBank>, List<BAABroker>, BindAccountData> combineAccountData() {
        return new Func2<List<BACNbkBank>, List<BAABroker>, BindAccountData>() {
            @Override
            public BindAccountData call(List<BACNbkBank> bacNbkBanks, List<BAABroker> baaBrokers) {
                return combine(bacNbkBanks, baaBrokers);
            }

            public BindAccountData combine(List<BACNbkBank> banks, List<BAABroker> brokers) {
                // zip supplies banks first, while BindAccountData takes brokers first, so the
                // arguments are swapped here on purpose.
                return new BindAccountData(brokers, banks);
            }
        };
    }

    private void loadAccounts() {
        // bankOnly loads only banks and brokerOnly loads only brokers; each passes null for the
        // missing list. Failure toasts appear only while the adapter has never received data.
        if (bankOnly) {
            BAALoadUtils.loadBankList(true).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BACSimpleSubscriber() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (accountAdapter.accountData == null && toaster != null) {
                        toaster.showMessageRes(R.string.query_ebank_data_failed);
                    }
                    hideLoading();
                }

                @Override
                public void onNext(Object o) {
                    bindBankAccounts((List<BACNbkBank>) o);
                }

                public void bindBankAccounts(List<BACNbkBank> banks) {
                    hideLoading();
                    accountAdapter.setAccountData(new BindAccountData(null, banks));
                    if (nextAction == 2 && accountAdapter.hasBrokerRows()) {
                        nextAction = -1;
                        selectBrokerTab();
                    }
                }
            });
        } else
            if(brokerOnly) {
                BAABrokerLoadUtils.loadBrokerList(true).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BACSimpleSubscriber() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (accountAdapter.accountData == null && toaster != null) {
                            toaster.showMessageRes(R.string.query_broker_data_failed);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        bindBrokerAccounts((List<BAABroker>)o);
                    }

                    public void bindBrokerAccounts(List<BAABroker> brokers) {
                        hideLoading();
                        accountAdapter.setAccountData(new BindAccountData(brokers, null));
                        if (nextAction == 2 && accountAdapter.hasBrokerRows()) {
                            nextAction = -1;
                            selectBrokerTab();
                        }
                    }
                });
            } else {
                // Both loads fall back to null on error, so the zip still emits; if both fail, the
                // adapter gets a BindAccountData with two null lists and shows only the trailing
                // rows.
                Observable.zip(BAALoadUtils.loadBankList(true).onErrorReturn(SelectBindAccountActivity.<List<BACNbkBank>>nullOnError()),
                     BAABrokerLoadUtils.loadBrokerList(true).onErrorReturn(SelectBindAccountActivity.<List<BAABroker>>nullOnError()),
                     combineAccountData()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (accountAdapter.accountData == null && toaster != null) {
                                toaster.showMessageRes(R.string.query_bind_accout_data_failed);
                            }
                            hideLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            bindAccountData((BindAccountData) o);
                        }

                        public void bindAccountData(BindAccountData accountData) {
                            hideLoading();
                            accountAdapter.setAccountData(accountData);
                            if (nextAction == 2 && accountAdapter.hasBrokerRows()) {
                                nextAction = -1;
                                selectBrokerTab();
                            }
                        }
                    });
            }
    }
}
