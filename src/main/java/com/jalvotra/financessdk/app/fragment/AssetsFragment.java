/*
 * Shows the signed-in user's asset positions as a scrolling list under a parallax summary header,
 * with optional error-notice, announcement and WeChat-binding rows at the top. On view creation it
 * restores the persisted hide-amounts mode, wires the views, and requests the position list from
 * three sources in sequence plus the assets info used by the help dialog. Pull-to-refresh and
 * onFragmentShow request the list again from source 3 after a one-second delay and re-check the
 * WeChat bind status. Every row lives in displayItems, which the adapter shares; helper methods
 * insert, replace or remove the special rows (types 900, 1000, 1100) directly, and updateItems
 * carries those rows over when the list is rebuilt. The header's scroll percentage drives the
 * title bar's fade.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.lanrovan.android.financelib.tools.JalvotraSdkCaches;
import com.jalvotra.financessdk.ErrorNoticeView;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.BaseRecyclerListAdapter;
import com.jalvotra.financessdk.app.activity.TransactionRecordActivity;
import com.finance.shelf.data.entity.DisplayItem;
import com.finance.asset.utils.ProfileUser;
import com.jalvotra.financessdk.event.AssetsEvent;
import com.finance.asset.utils.router.Router;
import com.jalvotra.financessdk.utils.DateTime;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.PackageUtil;
import com.lanrovan.android.financelib.tools.SDKLog;
import com.finance.asset.utils.ViewUtils;
import com.jalvotra.financessdk.widget.AssetsHeaderView;
import com.jalvotra.financessdk.widget.AssetsInfoDialog;
import com.jalvotra.financessdk.widget.AssetsPullToRefreshHeader;
import com.jalvotra.financessdk.widget.AssetsView;
import com.jalvotra.financessdk.widget.AwardView;
import com.jalvotra.financessdk.widget.HeaderLayoutManagerFixed;
import com.finance.shelf.presentation.widget.ParallaxRecyclerAdapter;
import com.finance.shelf.presentation.widget.PtrClassicFrameLayoutExt;
import com.jalvotra.financessdk.widget.bulletin.AnnounceView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.sdk.finances.http.DataObservables;
import com.lanrovan.android.financelib.http.LanrovanParser;
import com.finance.asset.data.entity.FpItemBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.finance.asset.data.entity.PositionClassifyBean;
import com.finance.asset.data.entity.PositionListAreaBean;
import com.finance.asset.data.entity.PositionListBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资产展示页面
 */
public class AssetsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Gates the debug logging in onHeaderScroll and animateTopHeader; being static, it applies to
     * every instance.
     */
    private static boolean debugLogEnabled = true;

    /**
     * Preference key under which securityMode is stored through ProfileUser; read in onViewCreated
     * and written whenever the hide button toggles the mode.
     */
    private static final String KEY_ASSETS_SECURITY_MODE = "key_assets_security_mode";
    /**
     * Set at the end of initViews from a dimension resource and used as the divisor base in
     * calcTitleBarAlpha; it stays 0 until initViews has run.
     */
    private static int assetsHeaderHeight = 0;
    //是否为隐藏资产模式
    public static boolean securityMode = false;
    //用户相关信息
    ProfileUser profileUser;

    private PtrClassicFrameLayoutExt pullRefreshLayout;
    private RecyclerView recyclerView;
    private HeaderLayoutManagerFixed layoutManager;
    private AssetsAdapter adapter;
    private AssetsPullToRefreshHeader pullToRefreshHeader;
    private View titleBarView;
    private ImageView avatarView;
    private TextView totalAssetsView;

    private AssetsHeaderView headerView;
    private AnnounceViewManager announceViewManager;

    //api返回的对象
    private PositionClassifyBean positionClassify;
    /**
     * Last value passed to updateList, including null; loadPositionList's error path checks it to
     * decide whether to show the empty placeholder.
     */
    private PositionListBean positionList;
    /**
     * Filled only by loadAssetsInfo's success callback and pushed into infoDialog from there.
     */
    private MyAssetsInfoBean assetsInfo;
    /**
     * Built in initViews, which runs before loadAssetsInfo, so it starts with the current
     * assetsInfo and receives later data through setAssetsInfo.
     */
    private AssetsInfoDialog infoDialog;

    private final int retryLimit = 3;
    /**
     * Server timestamp of the most recent list or error data; -1 until set, and
     * formatLastUpdateTime yields null for any value of 0 or less.
     */
    private long lastUpdateTime = -1;

    /**
     * Once true, loadAssetsInfo issues no further request for this fragment instance.
     */
    private boolean requestStarted = false;

    /**
     * Backing list shared with AssetsAdapter, which receives it in its constructor and rebuilds it
     * in place; the notice, guide and announcement helpers edit it directly and then call
     * notifyDataSetChanged.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the layout root's layout_* attributes are not resolved against the
        // container.
        return inflater.inflate(R.layout.fin_sdk_assets_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the hide mode is read before initViews so the title text set there
        // already masks amounts, and the views and adapter must exist before the loads, because
        // their callbacks touch headerView and adapter.
        super.onViewCreated(view, savedInstanceState);
        profileUser = new ProfileUser(JalvotraFundEnv.getContext());
        securityMode = profileUser.getBoolean(KEY_ASSETS_SECURITY_MODE, false);

        initViews(view);

        loadPositionList();
        loadAssetsInfo();

        // Reports a page-view tracker event each time the view is created.
        JalvotraFundEnv.getTracker().trackEventId(5930);
    }

    /**
     * Requests the assets info at most once. A successful result is stored and handed to the
     * dialog if it already exists; errors are ignored, so assetsInfo keeps its previous value,
     * possibly null.
     */
    private void loadAssetsInfo() {
        if (!requestStarted) {
            getSubscription().add(DataObservables.getMyAssetsInfo(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            // The raw Subscriber receives Object, so each item is cast to
                            // MyAssetsInfoBean before it is stored.
                            updateAssetsInfo((MyAssetsInfoBean) o);
                        }

                        public void updateAssetsInfo(MyAssetsInfoBean myAssetsInfoBean) {
                            assetsInfo = myAssetsInfoBean;
                            if (infoDialog != null) {
                                infoDialog.setAssetsInfo(assetsInfo);
                            }
                        }
                    })
            );
        }
        // Set even when the request fails, so a failed call is not repeated by a later
        // loadAssetsInfo.
        requestStarted = true;
    }

    /**
     * Looks up the views, wires pull-to-refresh, the parallax header and the adapter, and sets up
     * the announcement manager. It must run before any data callback, since those dereference
     * headerView, adapter and pullToRefreshHeader.
     */
    private void initViews(View view) {
        infoDialog = new AssetsInfoDialog(getContext(), assetsInfo);
        titleBarView = view.findViewById(R.id.llAssetsTitleBar);
        avatarView = (ImageView) view.findViewById(R.id.ivUserAvatar);
        totalAssetsView = (TextView) view.findViewById(R.id.tvHeaderTotalAssets);
        // Before any data arrives positionClassify is null, so this shows either the masked text
        // or "--".
        updateTotalAssetsText();

        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);

        // ptr refresh
        pullRefreshLayout = (PtrClassicFrameLayoutExt) view.findViewById(R.id.pull_refresh_scrollview);
        // Pull-to-refresh is wired only when the layout contains the refresh container.
        if (pullRefreshLayout != null) {
            pullToRefreshHeader = new AssetsPullToRefreshHeader(getActivity());
            pullRefreshLayout.setHeaderView(pullToRefreshHeader);
            pullRefreshLayout.addPtrUIHandler(pullToRefreshHeader);

            pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                    // A pull starts a refresh only when the first row is visible; with the list
                    // scrolled down, the gesture scrolls the list instead.
                    return (layoutManager.getFirstVisiblePosition() == 0);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    refreshData();
                }
            });

            pullToRefreshHeader.setOnSizeChangeListener(new AssetsPullToRefreshHeader.OnHeaderSizeChangeListener() {
                @Override
                public void onSizeChanged(int vOffset) {
                    // Scale factor = (header height + pull offset) / header height; for a 300 px
                    // header pulled 60 px, that is 360 / 300 = 1.2, which enlarges the header
                    // while pulling.
                    onHeaderSizeChanged((float) (headerView.getHeight() + vOffset) / headerView.getHeight());
                }
            });
        }

        //资产列表
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        layoutManager = new HeaderLayoutManagerFixed(getContext());
        // Declares that adapter changes never alter the RecyclerView's own size, so item updates
        // skip a full re-measure of it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        headerView = (AssetsHeaderView) BaseRecyclerListAdapter.inflate(R.layout.fin_sdk_list_asset_header_item, recyclerView);
        // The same header view is given to the layout manager here and to the adapter as its
        // parallax header below.
        layoutManager.setHeader(headerView);

        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);

        // Uses the mode before flipping it: while masked the amounts are revealed, otherwise they
        // are hidden. Then it flips the flag, persists it with apply, which writes asynchronously,
        // and refreshes the header, the title text and every row.
        headerView.setOnHideMoneyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (securityMode) {
                    JalvotraFundEnv.getTracker().trackEventId(5933);
                    headerView.showMoney(positionClassify);
                } else {
                    JalvotraFundEnv.getTracker().trackEventId(5932);
                    headerView.hideMoney(positionClassify);
                }
                securityMode = !securityMode;
                profileUser.edit().putBoolean(KEY_ASSETS_SECURITY_MODE, securityMode).apply();

                headerView.refreshMoneyViews();
                updateTotalAssetsText();
                adapter.notifyDataSetChanged();
            }
        });
        headerView.setOnAssetsHelpInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });
        headerView.setOnAssetsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // positionClassify is null until data arrives; openItem then fails on the null
                // item inside its try block and only prints the stack trace.
                openItem(positionClassify);
            }
        });
        headerView.setOnTransactionRecordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTransactionRecord();
            }
        });

        adapter = new AssetsAdapter();
        // Parallax header setup: clipping is turned off and the header is attached to this
        // RecyclerView so the adapter can report scroll progress.
        adapter.setClipHeader(false);
        adapter.setParallaxHeader(headerView, recyclerView);
        adapter.setOnParallaxScroll(new ParallaxRecyclerAdapter.OnParallaxScroll() {
            @Override
            public void onScrollProgress(final float percentage, final View currentView) {
                // Posting moves the animation to the UI thread's queue, outside the adapter's
                // scroll callback; negative percentages are dropped.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (percentage >= 0) {
                            onHeaderScroll(percentage);
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // After a fling decelerates to a stop, the header and title bar are animated back
                // to their resting state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //需要支持inertia scroll减速之后恢复动画
                    restoreHeaderAnimation();
                }
            }
        });

        initAnnounceView();

        // Until this line runs, calcTitleBarAlpha divides by zero.
        assetsHeaderHeight = getResources().getDimensionPixelSize(R.dimen.fin_sdk_size44);
    }

    /**
     * The manager inflates announcement views on demand against recyclerView; its add and remove
     * callbacks insert or drop the type-900 row at the top of the list.
     */
    private void initAnnounceView() {
        announceViewManager = new AnnounceViewManager();
        announceViewManager.setViewCreator(new AnnounceViewManager.IAnnounceViewCreator() {
            @Override
            public AnnounceView createView() {
                return (AnnounceView) BaseRecyclerListAdapter
                        .inflate(R.layout.fin_sdk_list_asset_header_announce_view, recyclerView);
            }
        });
        announceViewManager.setOnAddListener(new AnnounceViewManager.OnAnnounceViewAddListener() {
            @Override
            public void onAdd() {
                addAnnounceView();
            }
        });
        announceViewManager.setOnRemoveListener(new AnnounceViewManager.OnAnnounceViewRemoveListener() {
            @Override
            public void onRemove() {
                removeAnnounceView();
            }
        });
    }

    /**
     * Shows "* * * *" in hide mode, otherwise the header classify's text1, or "--" when no
     * classify has arrived yet.
     */
    private void updateTotalAssetsText() {
        String totalAssetsText;
        if (securityMode) {
            totalAssetsText = getString(R.string.fin_sdk_total_assets_with_x, "* * * *");
        } else {
            totalAssetsText = getString(R.string.fin_sdk_total_assets_with_x_money,
                    positionClassify != null ? positionClassify.getText1() : "--");
        }
        totalAssetsView.setText(totalAssetsText);
    }

    private void showInfoDialog() {
        infoDialog.show();
    }

    /**
     * Drives both the title bar fade and the header's own scroll animation from one percentage.
     */
    private void onHeaderScroll(float percentage) {
        if (debugLogEnabled) {
            SDKLog.debug("assets", " animateView " + " percent: " + percentage);
        }

        animateTopHeader(percentage);
        headerView.onScrollPercent(percentage);
    }

    /**
     * Lets the header restore its own animation, then fades the title bar and the total-assets
     * text back to full opacity, using durations of 200 and 500 passed to ViewUtils.animateAlpha.
     */
    private void restoreHeaderAnimation() {
        headerView.restoreAnimation();
        ViewPropertyAnimatorCompatSet animatorSet = new ViewPropertyAnimatorCompatSet();
        animatorSet.play(ViewUtils.animateAlpha(titleBarView, 1f, 200));
        animatorSet.play(ViewUtils.animateAlpha(totalAssetsView, 1f, 500));
        animatorSet.start();
    }

    /**
     * Converts the percentage to a pixel offset; for a 600 px header at 0.5, offsetY is 300. The
     * bar is hidden with GONE once alpha reaches 0, rather than left as an invisible,
     * still-laid-out view.
     */
    private void animateTopHeader(float percentage) {
        float offsetY = headerView.getHeight() * percentage,
                alpha = calcTitleBarAlpha(offsetY);

        if (debugLogEnabled) {
            SDKLog.debug("assets", " animateTopHeader alpha: " + alpha + " percent: " + percentage);
        }
        if (Float.compare(alpha, 0f) > 0) {
            titleBarView.setVisibility(View.VISIBLE);
            titleBarView.setAlpha(alpha);
        } else {
            titleBarView.setVisibility(View.GONE);
        }
    }

    /**
     * alpha = clamp(1.5 - offsetY / (2 * assetsHeaderHeight), 0, 1). With a base of 100 px: offset
     * 0 gives 1.5, clamped to 1; offset 100 gives 1.0; offset 200 gives 0.5; offset 300 or more
     * gives 0. The bar stays opaque up to one base height and fades out by three.
     */
    private float calcTitleBarAlpha(float offsetY) {
        return Math.min(
                Math.max(
                        1.5f - offsetY / ((assetsHeaderHeight * 2)), 0),
                1
        );
    }

    /**
     * The refresh indicator is stopped by the polling callbacks, on either success or error, not
     * here.
     */
    private void refreshData() {
        loadPollingPositionList();
        loadWechatBindStatus();
    }

    /**
     * Guarded because onFragmentShow also polls without a pull gesture; only an active refresh is
     * completed.
     */
    private void stopRefresh() {
        if (pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.refreshComplete();
        }
    }

    /**
     * Deferred with post so the scale is applied on the UI thread after the current size-change
     * callback.
     */
    private void onHeaderSizeChanged(final float sizePercentage) {
        headerView.post(new Runnable() {
            @Override
            public void run() {
                headerView.setScaleFactor(sizePercentage);
            }
        });
    }

    /**
     * Subscribes to the three sources one after another; each emission replaces the whole list
     * through updateList, so the last one to succeed wins. With concat, an error ends the
     * sequence, and later sources are not requested.
     */
    private void loadPositionList() {
        getSubscription().add(getPositionListObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof WacError) {
                            WacError wacError = (WacError) e;
                            if (wacError.getVolleyError() instanceof LanrovanParser.BusinessError) {
                                LanrovanParser.BusinessError businessError =
                                        (LanrovanParser.BusinessError) (wacError.getVolleyError());
                                // Only business error code 1 updates the timestamp and shows the
                                // notice; other errors fall through to the placeholder check.
                                if (businessError != null && 1 == businessError.getErrorCode()) {
                                    if (businessError.getData() instanceof PositionListBean) {
                                        updateTimestamp((PositionListBean) businessError.getData());
                                    }
                                    showErrorNotice(e.getMessage());
                                }
                            }
                        }
                        // When an earlier source already delivered a list, it stays on screen;
                        // otherwise a single placeholder row replaces the content.
                        if (positionList == null) {
                            updateList(null);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePositionList((PositionListBean) o);
                    }

                    public void handlePositionList(PositionListBean positionList) {
                        // The notice is removed first; updateItems would otherwise carry the
                        // type-1000 row into the rebuilt list.
                        removeErrorNotice();
                        updateList(positionList);
                    }
                }));
    }

    /**
     * Re-requests the list from source 3 only, with the result delayed by one second, then starts
     * loading announcements in parallel.
     */
    private void loadPollingPositionList() {
        getSubscription().add(getPollingObservable()
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer() {
                                @Override
                                public void onCompleted() {
                                    SDKLog.debug("FpListFragment", "onCompleted");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof WacError) {
                                        WacError wacError = (WacError) e;
                                        if (wacError.getVolleyError() instanceof LanrovanParser.BusinessError) {
                                            LanrovanParser.BusinessError businessError =
                                                    (LanrovanParser.BusinessError) (wacError.getVolleyError());
                                            int errCode = businessError.getErrorCode();
                                            if (1 == errCode) {
                                                if (businessError.getData() instanceof PositionListBean) {
                                                    updateTimestamp((PositionListBean) businessError.getData());
                                                }
                                                showErrorNotice(e.getMessage());
                                            }
                                        }
                                    }
                                    // Any error ends the refresh, so the pull indicator does not
                                    // keep spinning.
                                    stopRefresh();

                                    SDKLog.e("FpListFragment", "onError: " + e);
                                }

                                @Override
                                public void onNext(Object o) {
                                    handlePositionList((PositionListBean) o);
                                }

                                public void handlePositionList(PositionListBean positionList) {
                                    SDKLog.debug("FpListFragment", "onNext:  type: " + positionList.getDataType() + " " + positionList);

                                    // A successful response also refreshes the "last updated"
                                    // subtext on the pull header.
                                    lastUpdateTime = positionList.getTimestamp();
                                    pullToRefreshHeader.setSubText(formatLastUpdateTime(lastUpdateTime));

                                    removeErrorNotice();
                                    stopRefresh();

                                    // Listeners on the event bus hear about the new total before
                                    // the list is rebuilt.
                                    postAssetsEvent(positionList);
                                    updateList(positionList);
                                }
                            }
                        )
        );

        announceViewManager.loadAnnouncements(getActivity(), getSubscription(), 4, recyclerView);
    }

    /**
     * Posts the first classify's text1 only when the first area is type 1 and has at least one
     * classify; any other shape posts nothing. Only index 0 is examined, unlike buildDisplayItems,
     * which finds a type-1 area at any position.
     */
    private void postAssetsEvent(PositionListBean positionList) {
        if (positionList == null) {
            return;
        }
        ArrayList<PositionListAreaBean> areaList = positionList.getAreas();
        if (areaList == null || areaList.size() == 0) {
            return;
        }
        PositionListAreaBean areaBean = areaList.get(0);
        if (areaBean.getType() != 1) {
            return;
        }
        ArrayList<PositionClassifyBean> classifyList = areaBean.getClassifies();
        if (classifyList == null || classifyList.size() == 0) {
            return;
        }
        PositionClassifyBean classifyBean = classifyList.get(0);
        EventBus.getDefault().post(new AssetsEvent(classifyBean.getText1()));
    }

    /**
     * Ignores null, so error data without a position list leaves the previous timestamp and
     * subtext.
     */
    private void updateTimestamp(PositionListBean obj) {
        if (obj != null) {
            lastUpdateTime = obj.getTimestamp();
            pullToRefreshHeader.setSubText(formatLastUpdateTime(lastUpdateTime));
        }
    }

    /**
     * Shows the guide only when WeChat is installed, the stored close count is below 3, and the
     * stored close time is earlier than DateTime.getTodayStart(). For example, after two closes
     * the last of them yesterday, it is shown; after a third close, never.
     */
    private boolean shouldShowWechatGuide() {
        if (!PackageUtil.isWechatInstalled(getContext())) {
            return false;
        }
        int closeCount = JalvotraSdkCaches.getInt(JalvotraFundEnv.getAccount().getUid() + "", 0);
        long lastCloseTime = JalvotraSdkCaches.getLong(JalvotraFundEnv.getAccount().getUid() + "", 0L);

        return closeCount < 3
                && lastCloseTime < DateTime.getTodayStart();
    }

    /**
     * Queries the bind status only when the guide may be shown. An error removes the guide row; a
     * result updates it or inserts it.
     */
    private void loadWechatBindStatus() {
        if (shouldShowWechatGuide()) {
            getSubscription().add(DataObservables.getWechatSubBindStatus(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            removeWechatGuide();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleBindStatus((WechatSubBindStatusBean) o);
                        }

                        public void handleBindStatus(WechatSubBindStatusBean bindStatusBean) {
                            updateWechatGuide(bindStatusBean);
                        }
                    }));
        }
    }

    /**
     * Returns null for values of 0 or less, such as the initial -1. Otherwise the value is read as
     * epoch milliseconds, formatted as "MM-dd HH:mm" and put into the localized "last update"
     * template.
     */
    private String formatLastUpdateTime(long lastUpdateTime) {
        String lastUpdateTimeDesc = null;
        if (lastUpdateTime > 0) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            lastUpdateTimeDesc = format.format(new Date(lastUpdateTime));
            lastUpdateTimeDesc = String.format(getString(R.string.fin_sdk_position_error_last_update_time),
                    lastUpdateTimeDesc);
        }

        return lastUpdateTimeDesc;
    }

    /**
     * A null argument keeps the previous classify and leaves the header and title untouched. In
     * normal mode the list's dataType is copied onto the classify before binding; in hide mode the
     * header only masks the amounts.
     */
    protected void updateHeader(PositionClassifyBean positionClassifyBean) {
        positionClassify = positionClassifyBean != null ? positionClassifyBean : positionClassify;
        if (positionClassifyBean != null) {
            if (securityMode) {
                headerView.hideMoney(positionClassify);
            } else {
                if (positionList != null) {
                    positionClassify.setDataType(positionList.getDataType());
                }
                headerView.bindData(positionClassify);
            }
            updateTotalAssetsText();
        }
    }

    private boolean updateList(PositionListBean positionListData) {
        boolean isRealData = false;
        // Assigned before buildDisplayItems runs, because updateHeader, called from there, reads
        // positionList's dataType.
        positionList = positionListData;

        List<DisplayItem> result = new ArrayList<>();
        if (positionListData != null) {
            ArrayList<PositionListAreaBean> areas = positionListData.getAreas();
            if (areas == null || areas.size() <= 0) {
                // A list without areas shows the single placeholder row of type 400, the same as a
                // null list.
                result.add(new DisplayItem(400, null));
            } else {
                result.addAll(buildDisplayItems(areas));
                // isRealData is false when every area was type 1, since those only feed the
                // header; the list is then left with no content rows and no placeholder.
                if (result.size() > 0) {
                    isRealData = true;
                }
            }
        } else {
            result.add(new DisplayItem(400, null));
        }

        adapter.updateItems(result);
        return isRealData;
    }

    /**
     * Type-1 areas feed the header and add no rows. Other areas get a separator (600) and a title
     * row (100) holding the area, except type 2, which gets neither; type-4 areas then become
     * award rows, and all others classify rows. Example: [type 1, type 3 with 2 classifies, type 4
     * with 3 classifies] gives 600, 100, 500, 700, 500, 600, 100, 520, 520.
     */
    private ArrayList<DisplayItem> buildDisplayItems(ArrayList<PositionListAreaBean> areas) {
        ArrayList<DisplayItem> result = new ArrayList<>();
        for (PositionListAreaBean areaBean : areas) {
            if (1 == areaBean.getType()) {
                updateHeader(areaBean.getClassifies() != null && !areaBean.getClassifies().isEmpty()
                        ? areaBean.getClassifies().get(0) : null);
                continue;
            }
            if (2 != areaBean.getType()) {
                result.add(new DisplayItem(600, null));
                result.add(new DisplayItem(100, areaBean));
            }
            if (4 == areaBean.getType()) {
                result.addAll(buildAwardItems(areaBean));
            } else {
                result.addAll(buildClassifyItems(areaBean));
            }
        }
        return result;
    }

    /**
     * One type-500 row per classify, with a type-700 divider between neighbours: n classifies give
     * 2n - 1 rows, and a null or empty list gives none.
     */
    private ArrayList<DisplayItem> buildClassifyItems(PositionListAreaBean areaBean) {
        ArrayList<DisplayItem> classifyColumn = new ArrayList<DisplayItem>();
        ArrayList<PositionClassifyBean> classifies = areaBean.getClassifies();
        int classifiesSize = classifies != null ? classifies.size() : 0;
        for (int j = 0; j < classifiesSize; j++) {
            classifyColumn.add(new DisplayItem(500, classifies.get(j)));
            if (j < classifiesSize - 1) {
                classifyColumn.add(new DisplayItem(700, null));
            }
        }
        return classifyColumn;
    }

    /**
     * Packs classifies two per row in a map keyed "awardView1" and "awardView2"; with an odd
     * count, the last map has only the first key. Three classifies give two rows: {1, 2} and {3}.
     */
    private ArrayList<DisplayItem> buildAwardItems(PositionListAreaBean areaBean) {
        ArrayList<DisplayItem> awardsColumn = new ArrayList<DisplayItem>();
        ArrayList<PositionClassifyBean> classifies = areaBean.getClassifies();
        int classifiesSize = classifies != null ? classifies.size() : 0;
        int classifiesCount = 0;
        while (classifiesCount < classifiesSize) {
            HashMap map = new HashMap();

            map.put("awardView1", new DisplayItem(520, classifies.get(classifiesCount)));
            classifiesCount++;
            if (classifiesCount < classifiesSize) {
                map.put("awardView2", new DisplayItem(520, classifies.get(classifiesCount)));
                classifiesCount++;
            }
            awardsColumn.add(new DisplayItem(520, map));
        }

        return awardsColumn;
    }

    /**
     * concat subscribes to each source only after the previous one completes, so the three
     * requests run in order, 1, 2, 3.
     */
    Observable<PositionListBean> getPositionListObservable() {
        return Observable.concat(DataObservables.getPositionList(1),
                DataObservables.getPositionList(2),
                DataObservables.getPositionList(3)
        );
    }

    Observable<PositionListBean> getPollingObservable() {
        return DataObservables.getPositionList(3);
    }

    /**
     * Polls the list and the bind status every time the page is shown.
     */
    @Override
    public void onFragmentShow() {
        //页面显示时刷新数据
        loadPollingPositionList();
        loadWechatBindStatus();
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        if (vID == R.id.ivUserAvatar) {
        } else if (vID == R.id.tvHeaderTotalAssets) {
        }
    }

    /**
     * Common holder: a click opens the item only when the bound DisplayItem carries an FpItemBean.
     */
    private class BaseAssetsViewHolder extends BaseRecyclerListAdapter.BaseViewHolder {

        public BaseAssetsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onItemClick(View view, Object bindData) {
            if (bindData instanceof DisplayItem) {
                DisplayItem item = (DisplayItem) bindData;
                if (item.getData() instanceof FpItemBean) {
                    openItem((FpItemBean) item.getData());
                }
            }
        }
    }

    /**
     * Binds only when the root is an AssetsView and the data is a PositionClassifyBean; the
     * DisplayItem stored under fin_sdk_view_bind_data is the kind of object onItemClick expects.
     */
    private class AssetsViewHolder extends BaseAssetsViewHolder {
        AssetsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DisplayItem data) {
            if (rootView instanceof AssetsView && (data.getData() instanceof PositionClassifyBean)) {
                ((AssetsView) rootView).bind(data);
                rootView.setTag(R.id.fin_sdk_view_bind_data, data);
                bindClick(rootView);
            }
        }
    }

    /**
     * Holds two award cards per row. A missing card is made INVISIBLE rather than GONE, so it
     * still takes up its slot in the layout.
     */
    private class AwardsViewHolder extends BaseAssetsViewHolder {
        AwardView firstAwardView;
        AwardView secondAwardView;

        public AwardsViewHolder(View itemView) {
            super(itemView);
            this.firstAwardView = (AwardView) itemView.findViewById(R.id.awardView1);
            this.secondAwardView = (AwardView) itemView.findViewById(R.id.awardView2);
        }

        @Override
        public void bind(DisplayItem data) {
            if (data.getData() instanceof HashMap) {
                HashMap<String, DisplayItem> awards = (HashMap) data.getData();
                DisplayItem awardItem1 = awards.get("awardView1");
                if (awardItem1 != null) {
                    this.firstAwardView.setVisibility(View.VISIBLE);
                    this.firstAwardView.bind(awardItem1);
                    this.firstAwardView.setTag(R.id.fin_sdk_view_bind_data, awardItem1);
                } else {
                    this.firstAwardView.setVisibility(View.INVISIBLE);
                }
                DisplayItem awardItem2 = awards.get("awardView2");
                if (awardItem2 != null) {
                    this.secondAwardView.bind(awardItem2);
                    this.secondAwardView.setTag(R.id.fin_sdk_view_bind_data, awardItem2);
                    this.secondAwardView.setVisibility(View.VISIBLE);
                } else {
                    this.secondAwardView.setVisibility(View.INVISIBLE);
                }
                bindClick(this.firstAwardView);
                bindClick(this.secondAwardView);
            }
        }
    }

    private class AnnounceViewHolder extends BaseAssetsViewHolder {
        public AnnounceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A null or empty message leaves whatever text the recycled view already shows.
     */
    private class ErrorNoticeViewHolder extends BaseAssetsViewHolder {
        public ErrorNoticeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DisplayItem data) {
            if (rootView instanceof ErrorNoticeView) {
                if ((data.getData() instanceof String)) {
                    String errMsg = (String) data.getData();
                    if (!TextUtils.isEmpty(errMsg)) {
                        ((ErrorNoticeView) rootView).setMessage(errMsg);
                    }
                }
            }
        }
    }

    /**
     * The listeners are set on every bind, so a recycled holder acts on the current bean. Closing
     * removes the row and stores an incremented close count and the close time in seconds, the
     * values shouldShowWechatGuide later compares against 3 and DateTime.getTodayStart().
     */
    private class WechatSubBindGuideViewHolder extends BaseAssetsViewHolder {

        public WechatSubBindGuideViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DisplayItem data) {
            if (data.getData() instanceof WechatSubBindStatusBean) {
                final WechatSubBindStatusBean bean = (WechatSubBindStatusBean) data.getData();
                ((TextView) rootView.findViewById(R.id.tvBenefitDesc)).setText(bean.getNotice());
                rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeWechatGuide();
                        int closeCount = JalvotraSdkCaches.getInt(JalvotraFundEnv.getAccount().getUid() + "", 0);
                        JalvotraSdkCaches.putInt(JalvotraFundEnv.getAccount().getUid() + "", ++closeCount);

                        long closeTime = System.currentTimeMillis() / 1000;
                        JalvotraSdkCaches.putLong(JalvotraFundEnv.getAccount().getUid() + "", closeTime);

                        JalvotraFundEnv.getTracker().trackEventName("PositionWeChatBindCloseClick");
                    }
                });
                rootView.findViewById(R.id.ivGoBind).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FinanceWebViewSDK.openUrl(getActivity(), bean.getBindLink());
                        JalvotraFundEnv.getTracker().trackEventName("PositionWeChatBindClick");
                    }
                });
            }
        }
    }

    /**
     * Works on displayItems directly. View types 500, 520, 900, 1000 and 1100 have holders here;
     * any other type returns null from this method.
     */
    private class AssetsAdapter extends BaseRecyclerListAdapter {
        AssetsAdapter() {
            super(displayItems);
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder baseViewHolder = null;
            switch (viewType) {
                case 500:
                    View assetsView = inflate(R.layout.fin_sdk_list_asset_item, parent);
                    baseViewHolder = new AssetsViewHolder(assetsView);
                    break;
                case 520:
                    View awardsView = inflate(R.layout.fin_sdk_list_awards_item, parent);
                    baseViewHolder = new AwardsViewHolder(awardsView);
                    break;
                case 900:
                    // The announcement row reuses the view held by announceViewManager instead of
                    // inflating a new one.
                    baseViewHolder = new AnnounceViewHolder(announceViewManager.getAnnounceView());
                    break;
                case 1000:
                    View errorMsgView = inflate(R.layout.fin_sdk_list_error_bar_view_item, parent);
                    baseViewHolder = new ErrorNoticeViewHolder(errorMsgView);
                    break;
                case 1100:
                    View wechatSubBindView = inflate(R.layout.fin_sdk_list_wechat_sub_bind_guide_item, parent);
                    baseViewHolder = new WechatSubBindGuideViewHolder(wechatSubBindView);
                    break;
                default:
                    break;
            }
            return baseViewHolder;
        }

        /**
         * Keeps the last announcement-or-error row and the last guide row from the current list,
         * puts them first (notice, then guide), and appends the new rows. Example: [1000, 1100,
         * 500] rebuilt with [600, 100, 500] gives [1000, 1100, 600, 100, 500].
         */
        @Override
        public void updateItems(List<DisplayItem> data) {
            DisplayItem errorMsgItem = null;
            DisplayItem wechatGuideItem = null;

            if (!displayItems.isEmpty()) {
                for (int i = 0; i < displayItems.size(); i++) {
                    DisplayItem item = displayItems.get(i);
                    if (item != null && (900 == item.getType() || 1000 == item.getType())) {
                        errorMsgItem = item;
                    }
                    if (item != null && 1100 == item.getType()) {
                        wechatGuideItem = item;
                    }
                }
            }

            displayItems.clear();
            if (errorMsgItem != null) {
                displayItems.add(errorMsgItem);
            }
            if (wechatGuideItem != null) {
                displayItems.add(wechatGuideItem);
            }
            displayItems.addAll(data);

            setItems(displayItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Records a tracker event before opening the transaction history screen.
     */
    private void openTransactionRecord() {
        JalvotraFundEnv.getTracker().trackEventId(5931);

        Intent transactionRecordIntent = Helper.createIntent(getActivity(), TransactionRecordActivity.class);
        startActivity(transactionRecordIntent);
    }

    private boolean hasBindStatus(WechatSubBindStatusBean wechatSubBindStatusBean) {
        return wechatSubBindStatusBean != null;
    }

    /**
     * A null status removes the guide. Otherwise an existing type-1100 row takes the new data; if
     * there is none, a row is inserted just after the last notice or announcement row, or at index
     * 0 when there is none (-1 + 1).
     */
    private void updateWechatGuide(WechatSubBindStatusBean wechatSubBindStatusBean) {
        if (!hasBindStatus(wechatSubBindStatusBean)) {
            removeWechatGuide();
        } else {
            int index = -1;
            if (!displayItems.isEmpty()) {
                for (int i = 0; i < displayItems.size(); i++) {
                    DisplayItem item = displayItems.get(i);
                    if (item != null && 1100 == item.getType()) {
                        item.setData(wechatSubBindStatusBean);
                        adapter.notifyDataSetChanged();
                        return;
                    } else if (item != null && (900 == item.getType() || 1000 == item.getType())) {
                        index = i;
                    }
                }
            }
            displayItems.add(index + 1, new DisplayItem(1100, wechatSubBindStatusBean));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first guide row and stops there.
     */
    private void removeWechatGuide() {
        if (!displayItems.isEmpty()) {
            Iterator<DisplayItem> iterator = displayItems.iterator();
            while (iterator.hasNext()) {
                DisplayItem item = iterator.next();
                if (item != null && 1100 == item.getType()) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Reuses the first announcement or error row, turning an announcement into the error row, so
     * at most one top notice exists; when there is none, the notice is inserted at index 0.
     */
    private void showErrorNotice(String text) {
        if (!displayItems.isEmpty()) {
            for (int i = 0; i < displayItems.size(); i++) {
                DisplayItem item = displayItems.get(i);
                if (item != null && (900 == item.getType() || 1000 == item.getType())) {
                    item.setType(1000);
                    item.setData(text);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        displayItems.add(0, new DisplayItem(1000, text));
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks only index 0, relying on the error row always sitting first, as showErrorNotice and
     * updateItems keep it.
     */
    private void removeErrorNotice() {
        if (!displayItems.isEmpty()) {
            DisplayItem firstItem = displayItems.get(0);
            if (firstItem != null && 1000 == firstItem.getType()) {
                displayItems.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the announcement at the top unless the first row is already an error or an
     * announcement, so an error notice takes precedence; an empty list always gets it.
     */
    private void addAnnounceView() {
        if (!displayItems.isEmpty()) {
            DisplayItem firstItem = displayItems.get(0);
            if (firstItem != null
                    && 1000 != firstItem.getType()
                    && 900 != firstItem.getType()) {
                displayItems.add(0, new DisplayItem(900, null));
                adapter.notifyDataSetChanged();
            }
        } else {
            displayItems.add(new DisplayItem(900, null));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first announcement row.
     */
    private void removeAnnounceView() {
        if (!displayItems.isEmpty()) {
            Iterator<DisplayItem> iterator = displayItems.iterator();
            while (iterator.hasNext()) {
                DisplayItem item = iterator.next();
                if (item != null && 900 == item.getType()) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Does nothing for an empty URL. The router is tried first, with the web view as the fallback,
     * and the item event is tracked after either. Any exception, including one from a null item,
     * is caught and printed.
     */
    private void openItem(FpItemBean item) {
        try {
            String url = item.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Bundle args = new Bundle();
                args.putString("dataId", item.getCode());
                args.putString("extra_title", item.getTitle());
                if (!Router.routeTo(getContext(), url)) {
                    FinanceWebViewSDK.openUrl(getActivity(), url);
                }
                JalvotraFundEnv.getTracker().trackItemEvent(item.getEventId(), item.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
