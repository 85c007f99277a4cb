/*
 * Shows a user's fund positions in a pull-to-refresh RecyclerView, with a scalable assets header,
 * an optional notice row, an announcement row and an optional WeChat binding guide. onViewCreated
 * reads the hide-assets preference and the session token, builds the views, then loads the
 * position list from three chained observables and requests the assets explanation once. Each
 * PositionListBean goes through updateDisplayItems, which feeds the type-1 area into the header,
 * turns the other areas into typed DisplayItems and hands them to AssetsAdapter.setItems. Fragment
 * and adapter share the single displayItems list: notice, announcement and guide rows are inserted
 * or removed in place and followed by refreshItems, while setItems keeps those rows ahead of
 * rebuilt content. Pull-to-refresh and a changed session token both trigger a delayed reload from
 * source 3 alone.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.jalvotra.financessdk.widget.AssetsInfoDialog;
import com.jalvotra.financessdk.widget.AssetsPullToRefreshHeader;
import com.jalvotra.financessdk.widget.AssetsSdkHeaderView;
import com.jalvotra.financessdk.widget.AssetsView;
import com.jalvotra.financessdk.widget.AwardView;
import com.jalvotra.financessdk.widget.HeaderLayoutManagerFixed;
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
import com.lanrovan.lib.common.sdk.SDKManager;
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
 * 基金
 */

public class SdkAssetsFragment extends BaseFragment implements View.OnClickListener
{
    private static final String TAG = SdkAssetsFragment.class.getSimpleName();
    private static boolean sInitialLoad = true;// 是否首次加载

    private View mTitleBarView;

    private ImageView avatarView;
    private TextView totalAssetsView;

    /**
     * First adapter row and also the header given to headerLayoutManagerFixed; it is scaled during
     * a pull and filled by updateAssetsData.
     */
    private AssetsSdkHeaderView headerView;

    private AssetsPullToRefreshHeader pullToRefreshHeader;

    private RecyclerView recyclerView;
    private AssetsAdapter assetsAdapter;
    /**
     * The one list the adapter renders; fragment methods edit it directly and then call
     * assetsAdapter.refreshItems so the change shows.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();

    private HeaderLayoutManagerFixed headerLayoutManagerFixed;
    private PtrClassicFrameLayoutExt ptrFrameLayout;

    /**
     * First classify of the latest type-1 area; kept across reloads when a later list carries
     * none, and read by the header buttons and the title label.
     */
    private PositionClassifyBean assetsData;// 头部资产数据

    private AssetsInfoDialog assetsInfoDialog;
    /**
     * Persisted under key_assets_security_mode; decides whether the header and the title show
     * masked or real amounts.
     */
    private boolean securityMode = false;// 隐藏资产
    private ProfileUser profileUser;

    /**
     * Timestamp of the last applied list, later passed to Date as milliseconds; -1 means none,
     * which formatLastUpdateTime turns into null.
     */
    private long lastUpdateTimestamp = -1;// 上次加载成功的时间

    /**
     * The last list passed to updateDisplayItems, possibly null; loadPositionList's error path
     * shows the empty row only while this is still null.
     */
    private PositionListBean positionList;
    private MyAssetsInfoBean assetsInfo;
    /**
     * Set after the first loadAssetsInfo call whether or not the request succeeds, so the request
     * is made only once per fragment instance.
     */
    private boolean assetsInfoRequested = false;// 基金资产说明请求

    /**
     * Created in initAnnounceView; supplies the announcement row's view and reports through
     * listeners when that row should be added or removed.
     */
    private AnnounceViewManager announceViewManager;

    private int fixedSize44;

    /**
     * Session token seen at the last load; onFragmentShow compares against it to decide whether to
     * reload.
     */
    private String currentToken;

    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without a parent container, so the root's layout params from the XML are not
        // resolved against any container.
        return inflater.inflate(R.layout.fin_sdk_assets_fragment, null);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        profileUser = new ProfileUser(JalvotraFundEnv.getContext());
        securityMode = profileUser.getBoolean("key_assets_security_mode", false);
        currentToken = SDKManager.getInstance().getSession().getToken();
        // initViews must come before both loads, because their callbacks write to headerView,
        // assetsAdapter and pullToRefreshHeader, and loadPositionList uses announceViewManager,
        // all of which are created there.
        initViews(view);
        loadPositionList();
        loadAssetsInfo();

        JalvotraFundEnv.getAnalytics().trackEventId(5930);
        JalvotraFundEnv.getAnalytics().trackEvent("SdkPositionEntry");
    }

    private void loadAssetsInfo()
    {
        // Errors are ignored and leave assetsInfo null; the flag below is set on every call, so
        // later calls skip the request.
        if (!assetsInfoRequested)
        {
            getSubscription().add(
                    DataObservables.getMyAssetsInfo(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber()
                    {
                        @Override
                        public void onCompleted()
                        {

                        }

                        @Override
                        public void onError(Throwable e)
                        {

                        }

                        @Override
                        public void onNext(Object o)
                        {
                            onAssetsInfo((MyAssetsInfoBean) o);
                        }

                        public void onAssetsInfo(MyAssetsInfoBean newUserInfoBean)
                        {
                            // The dialog was already built in initViews, usually with a null
                            // value, so the late result is pushed into it.
                            assetsInfo = newUserInfoBean;
                            if (null != assetsInfoDialog)
                            {
                                assetsInfoDialog.setAssetsInfo(assetsInfo);
                            }
                        }
                    })
            );
        }

        assetsInfoRequested = true;
    }

    private void initViews(View view)
    {
        // Built with assetsInfo, which is normally still null here because loadAssetsInfo runs
        // after initViews; onAssetsInfo fills it in later.
        assetsInfoDialog = new AssetsInfoDialog(getContext(), assetsInfo);
        mTitleBarView = view.findViewById(R.id.llAssetsTitleBar);
        avatarView = (ImageView) view.findViewById(R.id.ivUserAvatar);
        totalAssetsView = (TextView) view.findViewById(R.id.tvHeaderTotalAssets);
        updateTotalAssetsText();

        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);


        ptrFrameLayout = ((PtrClassicFrameLayoutExt) view.findViewById(R.id.pull_refresh_scrollview));

        // Pull-to-refresh, its header and the header-scaling listener are wired only when the
        // layout contains this frame.
        if (ptrFrameLayout != null)
        {
            pullToRefreshHeader = new AssetsPullToRefreshHeader(getActivity());
            ptrFrameLayout.setHeaderView(pullToRefreshHeader);
            ptrFrameLayout.addPtrUIHandler(pullToRefreshHeader);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler()
            {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
                {
                    // A refresh may start only while adapter position 0 is the first visible one,
                    // so pulling down mid-list scrolls instead.
                    return headerLayoutManagerFixed.getFirstVisiblePosition() == 0;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame)
                {
                    refreshData();
                }
            });

            pullToRefreshHeader.setOnSizeChangeListener(new AssetsPullToRefreshHeader.OnHeaderSizeChangeListener()
            {
                @Override
                public void onSizeChanged(int offset)
                {
                    // Scales by (height + offset) / height: a 300 px header pulled 60 px gives
                    // 1.2, and offset 0 gives 1.0.
                    scaleHeader((float) (headerView.getHeight() + offset) / (float) (headerView.getHeight()));
                }
            });
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        headerLayoutManagerFixed = new HeaderLayoutManagerFixed(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(headerLayoutManagerFixed);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 首项
        headerView = (AssetsSdkHeaderView) BaseRecyclerListAdapter.inflate(R.layout.fin_sdk_list_asset_sdk_header_item, recyclerView);
        headerLayoutManagerFixed.setHeaderView(headerView.getContentView());

        headerView.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself on its first call, so the background sizing below
                // runs only once; the API-level branch chooses the removal method available on the
                // platform.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    headerView.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else
                {
                    headerView.getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // Stretches the background image to the header content's measured height, which is
                // known only after layout.
                headerView.getHeadBgImageView().getLayoutParams().height = headerView.getContentView().getHeight();
                headerView.getHeadBgImageView().postInvalidate();
            }
        });

        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);

        headerView.setOnHideMoneyButtonClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reveals or masks the header according to the old mode, flips it, persists it so
                // the next onViewCreated restores it, and rewrites the title label.
                if (securityMode)
                {
                    JalvotraFundEnv.getAnalytics().trackEventId(5933);
                    headerView.showAssets(assetsData);
                } else
                {
                    JalvotraFundEnv.getAnalytics().trackEventId(5932);
                    headerView.hideAssets(assetsData);
                }
                securityMode = !securityMode;
                profileUser.edit().putBoolean("key_assets_security_mode", securityMode).apply();
                headerView.refreshState();
                updateTotalAssetsText();
            }
        });

        headerView.setOnAssetsHelpInfoClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showAssetsInfoDialog();
            }
        });

        headerView.setOnAssetsClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the current header bean through the same routing that list rows use.
                openAssetsItem(assetsData);
            }
        });

        headerView.setOnTransactionRecordClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openTransactionRecord();
            }
        });

        // The adapter wraps the fragment's own displayItems list, so every in-place edit elsewhere
        // in the fragment is what it renders.
        assetsAdapter = new AssetsAdapter();
        assetsAdapter.setFooterEnabled(false);
        assetsAdapter.setHeaderView(headerView, recyclerView);
        recyclerView.setAdapter(assetsAdapter);
        // Must follow adapter creation; the manager it builds is used by loadPositionList right
        // after initViews returns.
        initAnnounceView();

        fixedSize44 = getResources().getDimensionPixelSize(R.dimen.fin_sdk_size44);
    }

    private void initAnnounceView()
    {
        // The creator inflates the announcement row view; the add and remove listeners translate
        // the manager's callbacks into a type-900 DisplayItem near the top of displayItems.
        announceViewManager = new AnnounceViewManager();
        announceViewManager.setViewCreator(new AnnounceViewManager.IAnnounceViewCreator()
        {
            @Override
            public AnnounceView createView()
            {
                return (AnnounceView) BaseRecyclerListAdapter
                        .inflate(R.layout.fin_sdk_list_asset_header_announce_view, recyclerView);
            }
        });

        announceViewManager.setOnAddListener(new AnnounceViewManager.OnAnnounceViewAddListener()
        {
            @Override
            public void onAdd()
            {
                addAnnounceItem();
            }
        });

        announceViewManager.setOnRemoveListener(new AnnounceViewManager.OnAnnounceViewRemoveListener()
        {
            @Override
            public void onRemove()
            {
                removeAnnounceItem();
            }
        });
    }

    private void updateTotalAssetsText()
    {
        String label;
        if (securityMode)
        {
            // In security mode a masked placeholder replaces the amount; otherwise the header
            // bean's text1 is shown, or -- before any data has arrived.
            label = getString(R.string.fin_sdk_total_assets_with_x, "* * * *");
        } else
        {
            label = getString(R.string.fin_sdk_total_assets_with_x_money, assetsData != null ? assetsData.getText1() : "--");
        }
        totalAssetsView.setText(label);
    }

    private void showAssetsInfoDialog()
    {
        assetsInfoDialog.show();
    }

    private void refreshData()
    {
        // A pull reloads only from source 3 and rechecks whether the WeChat guide row should
        // appear.
        loadPositionListWithPolling();
        loadWechatSubBindStatus();// 刷新微信绑定引导
    }

    //结束下拉刷新
    private void stopPullRefresh()
    {
        // Completes only a refresh that is actually running, since loadPositionListWithPolling is
        // also called from onFragmentShow without any pull.
        if (ptrFrameLayout.isRefreshing())
        {
            ptrFrameLayout.refreshComplete();
        }
    }

    private void scaleHeader(float scale)
    {
        // Posted to the header's message queue so the scaling runs on the UI thread after the
        // size-change callback returns.
        headerView.post(new Runnable()
        {
            @Override
            public void run()
            {
                headerView.scale(scale);
            }
        });
    }

    private void loadPositionList()
    {
        // Each of the three concatenated sources may deliver its own list, and every delivery
        // re-renders the rows, so cached data can show before fresher data replaces it.
        getSubscription().add(getPositionListObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onNext(Object object)
                    {
                        onPositionList((PositionListBean) object);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // A business error with code 1 may carry a usable list: it is applied and
                        // the error message is shown as a notice row. Other errors keep whatever
                        // is already shown.
                        if (e instanceof WacError)
                        {
                            WacError wacError = (WacError) e;
                            if (wacError.getVolleyError() instanceof LanrovanParser.BusinessError)
                            {
                                LanrovanParser.BusinessError businessError = (LanrovanParser.BusinessError) wacError.getVolleyError();
                                int code = businessError != null ? businessError.getErrorCode() : 0;
                                if (1 == code)
                                {
                                    if (businessError.getData() instanceof PositionListBean)
                                    {
                                        applyPositionList((PositionListBean) businessError.getData());
                                    }
                                    showErrorNotice(e.getMessage());

                                }
                            }
                        }

                        // If nothing has been loaded at all, render the single empty row rather
                        // than leave the list blank.
                        if (null == positionList)
                        {
                            updateDisplayItems(null);
                        }
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    public void onPositionList(PositionListBean positionListBean)
                    {
                        // A successful delivery clears a notice left by an earlier failure before
                        // the rows are rebuilt.
                        removeErrorNotice();
                        applyPositionList(positionListBean);
                    }
                }));
        // Announcements load alongside the list and add or remove their row through the listeners
        // set in initAnnounceView.
        announceViewManager.loadAnnouncements(getActivity(), getSubscription(), 4, recyclerView);
    }


    private void loadPositionListWithPolling()
    {
        // Waits one second, then uses only source 3; unlike the first load, this path also stops
        // the refresh animation and posts the total on the EventBus.
        getSubscription().add(getPositionListPollObservable()
                .delay(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer()
                {
                    @Override
                    public void onNext(Object object)
                    {
                        onPositionList((PositionListBean) object);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Every error is toasted except a code-1 business error, which becomes a
                        // notice row instead, together with any list it carries.
                        boolean toast = true;
                        if (e instanceof WacError)
                        {
                            WacError wacError = (WacError) e;
                            if (wacError.getVolleyError() instanceof LanrovanParser.BusinessError)
                            {
                                LanrovanParser.BusinessError businessError = (LanrovanParser.BusinessError) wacError.getVolleyError();
                                int code = businessError.getErrorCode();
                                if (1 == code)
                                {
                                    if (businessError.getData() instanceof PositionListBean)
                                    {
                                        applyPositionList((PositionListBean) businessError.getData());
                                    }
                                    showErrorNotice(e.getMessage());
                                    toast = false;
                                }
                            }
                        }
                        if (toast)
                        {
                            JalvotraFundEnv.getToaster().show(e.getMessage());
                        }

                        // Ends the pull animation on every error so a failed refresh does not keep
                        // spinning.
                        stopPullRefresh();
                        SDKLog.e("FpListFragment", "onError: " + e);
                    }

                    @Override
                    public void onCompleted()
                    {
                        SDKLog.debug("FpListFragment", "onCompleted");
                    }

                    public void onPositionList(PositionListBean positionListBean)
                    {
                        SDKLog.debug("FpListFragment", "onNext:  type: " + positionListBean.getDataType() + " " + positionListBean);

                        // Same timestamp step as applyPositionList, done inline here because this
                        // path also clears the notice, stops the refresh and posts the event.
                        lastUpdateTimestamp = positionListBean.getTimestamp();
                        pullToRefreshHeader.setSubText(formatLastUpdateTime(lastUpdateTimestamp));


                        removeErrorNotice();
                        stopPullRefresh();
                        postTotalAssetsEvent(positionListBean);

                        updateDisplayItems(positionListBean);
                    }
                })
        );


        // 重新加载页面公告
        announceViewManager.loadAnnouncements(getActivity(), getSubscription(), 4, recyclerView);
    }

    private void postTotalAssetsEvent(PositionListBean positionListBean)
    {
        // Posts only when the first area is type 1 and has a classify; the event carries that
        // classify's text1, the same text the title label shows.
        if (positionListBean != null)
        {
            ArrayList<PositionListAreaBean> dataList = positionListBean.getAreas();
            if (dataList != null && dataList.size() != 0)
            {
                PositionListAreaBean positionListAreaBean = dataList.get(0);
                if (positionListAreaBean.getType() == 1)
                {
                    ArrayList<PositionClassifyBean> itemList = positionListAreaBean.getClassifies();

                    if (itemList != null && itemList.size() != 0)
                    {
                        EventBus.getDefault().post(new AssetsEvent(itemList.get(0).getText1()));
                    }
                }
            }
        }
    }

    private void applyPositionList(PositionListBean positionListBean)
    {
        lastUpdateTimestamp = positionListBean.getTimestamp();// 记官方给出的时间戳
        // A timestamp of zero or less yields null sub text from formatLastUpdateTime.
        pullToRefreshHeader.setSubText(formatLastUpdateTime(lastUpdateTimestamp));

        updateDisplayItems(positionListBean);
    }

    private boolean shouldShowWechatGuide()
    {
        // All three must hold: WeChat is installed, the per-user count in JalvotraSdkCaches is
        // below 3, and the stored per-user time is before DateTime.getDayStartSeconds(); missing
        // entries read as 0. The guide's close button raises the count and stores the current
        // time.
        return PackageUtil.isWechatInstalled(getContext())
                && JalvotraSdkCaches.getInt(JalvotraFundEnv.getAccount().getUserId() + "", 0) < 3
                && JalvotraSdkCaches.getLong(JalvotraFundEnv.getAccount().getUserId() + "", 0L) < DateTime.getDayStartSeconds();
    }

    private void loadWechatSubBindStatus()
    {
        // When the guide should not show, no request is made and an existing guide row stays as it
        // is; a failed request removes the row.
        if (shouldShowWechatGuide())
        {
            getSubscription().add(
                    DataObservables.getWechatSubBindStatus(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer()
                    {
                        @Override
                        public void onNext(Object o)
                        {
                            onBindStatus((WechatSubBindStatusBean) o);
                        }

                        public void onBindStatus(WechatSubBindStatusBean bindStatusBean)
                        {
                            updateWechatGuide(bindStatusBean);
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            removeWechatGuide();
                        }

                        @Override
                        public void onCompleted()
                        {

                        }
                    })
            );
        }
    }

    private String formatLastUpdateTime(long timestamp)
    {
        String updateTime = null;
        // Example: 0 or -1 returns null; a positive value is read as epoch milliseconds, formatted
        // as MM-dd HH:mm in the China locale, and inserted into the last-update-time string
        // resource.
        if (timestamp > 0)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            updateTime = sdf.format(new Date(timestamp));
            updateTime = String.format(getString(R.string.fin_sdk_position_error_last_update_time), updateTime);
        }
        return updateTime;
    }

    protected void updateAssetsData(PositionClassifyBean expectedAssetsData)
    {
        // A null argument keeps the previous bean and changes nothing on screen. A new bean is
        // masked in security mode; otherwise it is stamped with the current list's data type and
        // shown.
        assetsData = expectedAssetsData != null ? expectedAssetsData : assetsData;
        if (expectedAssetsData != null)
        {
            if (securityMode)
            {
                headerView.hideAssets(assetsData);

            } else
            {
                if (positionList != null)
                {
                    assetsData.setDataType(positionList.getDataType());
                }
                headerView.setAssetsData(assetsData);
            }
            updateTotalAssetsText();
        }
    }


    private boolean updateDisplayItems(PositionListBean positionListBean)
    {
        // Stored first, so updateAssetsData, reached through buildItemsFromAreas, sees this list's
        // data type.
        this.positionList = positionListBean;
        // Returns true only when the areas produce at least one row. A null list or one without
        // areas renders a single type-400 row; areas that produce nothing, such as a lone type-1
        // area, give an empty row list and false.
        boolean ret = false;
        ArrayList<DisplayItem> updateItems = new ArrayList<DisplayItem>();
        if (positionListBean != null)
        {
            ArrayList<PositionListAreaBean> areas = positionListBean.getAreas();
            if (areas != null && areas.size() > 0)
            {
                updateItems.addAll(buildItemsFromAreas(areas));

                if (updateItems.size() > 0)
                {
                    ret = true;
                }
            } else
            {
                updateItems.add(new DisplayItem(400, null));
            }
        } else
        {
            updateItems.add(new DisplayItem(400, null));
        }

        // setItems puts any kept notice and guide rows in front of these rows.
        assetsAdapter.setItems(updateItems);

        return ret;
    }

    private ArrayList<DisplayItem> buildItemsFromAreas(ArrayList<PositionListAreaBean> areas)
    {
        ArrayList<DisplayItem> ret = new ArrayList<DisplayItem>();
        // Example: areas [type 1, type 2 with two classifies, type 4 with three] put the first
        // area's data into the header, then give 500, 700, 500, then 600, 100 and two 520 rows.
        for (PositionListAreaBean area : areas)
        {
            //总资产部分数据
            if (1 == area.getType())
            {
                // Only the first classify of a type-1 area is used; with none, null is passed and
                // the old header data stays.
                PositionClassifyBean dataBean = area.getClassifies() != null && !area.getClassifies().isEmpty()
                        ? area.getClassifies().get(0) : null;

                updateAssetsData(dataBean);
            } else
            {
                // 非分类区域加顶部空白间隔
                if (2 != area.getType())
                {
                    ret.add(new DisplayItem(600, null));
                    ret.add(new DisplayItem(100, area));
                }

                if (4 == area.getType())
                {
                    ret.addAll(buildAwardItems(area));
                } else
                {
                    ret.addAll(buildClassifyItems(area));
                }
            }
        }
        return ret;
    }

    private ArrayList<DisplayItem> buildClassifyItems(PositionListAreaBean area)
    {
        ArrayList<DisplayItem> ret = new ArrayList<DisplayItem>();
        ArrayList<PositionClassifyBean> classifies = area.getClassifies();
        int size = classifies != null ? classifies.size() : 0;
        // A type-700 divider goes only between rows: three classifies give 500, 700, 500, 700,
        // 500, and null classifies give nothing.
        for (int i = 0; i < size; i++)
        {
            ret.add(new DisplayItem(500, classifies.get(i)));
            if (i < size - 1)// 非末项增加分割线
            {
                ret.add(new DisplayItem(700, null));
            }
        }

        return ret;
    }

    private ArrayList<DisplayItem> buildAwardItems(PositionListAreaBean area)
    {
        ArrayList<DisplayItem> ret = new ArrayList<DisplayItem>();
        ArrayList<PositionClassifyBean> classifies = area.getClassifies();
        int size = classifies != null ? classifies.size() : 0;
        // Groups classifies in pairs, and the index advances inside the body. Three classifies
        // give the rows {c0, c1} and {c2}, each a 520 item whose data is a map keyed awardView1
        // and awardView2.
        for (int i = 0; i < size; )
        {
            HashMap<String, DisplayItem> items = new HashMap<String, DisplayItem>();
            items.put("awardView1", new DisplayItem(520, classifies.get(i++)));
            if (i < size)
            {
                items.put("awardView2", new DisplayItem(520, classifies.get(i++)));
            }
            ret.add(new DisplayItem(520, items));
        }
        return ret;
    }

    Observable<PositionListBean> getPositionListObservable()
    {
        Observable<PositionListBean> localObservable = DataObservables.getPositionList(1);
        Observable<PositionListBean> cacheObservable = DataObservables.getPositionList(2);
        Observable<PositionListBean> httpObservable = DataObservables.getPositionList(3);

        // concat subscribes to each source only after the one before it completes, so they run in
        // the order 1, 2, 3, and an error in one stops the later ones.
        return Observable.concat(localObservable, cacheObservable, httpObservable);
    }


    /**
     * Pull-to-refresh and a session change use only this source.
     */
    Observable<PositionListBean> getPositionListPollObservable()
    {
        return DataObservables.getPositionList(3);
    }


    @Override
    public void onFragmentShow()
    {
        super.onFragmentShow();
        String token = SDKManager.getInstance().getSession().getToken();
        // Reloads only when a non-null token differs from the one recorded at the last load,
        // meaning the session changed since then.
        if (token != null && !token.equals(currentToken))
        {
            loadPositionListWithPolling();
            announceViewManager.loadAnnouncements(getActivity(), getSubscription(), 4, recyclerView);
            currentToken = SDKManager.getInstance().getSession().getToken();
        }
        JalvotraFundEnv.getAnalytics().trackEvent("SdkPositionEntry");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivUserAvatar:

                break;

            case R.id.tvHeaderTotalAssets:
                break;
        }
    }

    private void openTransactionRecord()
    {
        JalvotraFundEnv.getAnalytics().trackEventId(5931);
        JalvotraFundEnv.getAnalytics().trackEvent("SdkPositionTransactionRecordClick");
        Intent intent = Helper.createIntent(getActivity(), TransactionRecordActivity.class);
        startActivity(intent);
    }

    private boolean isWechatBindValid(WechatSubBindStatusBean bindStatusBean)
    {
        // Any non-null bean counts as valid; a null bean removes the guide row.
        return bindStatusBean != null;
    }

    private void updateWechatGuide(WechatSubBindStatusBean dataBean)
    {
        if (!isWechatBindValid(dataBean))
        {
            removeWechatGuide();
        } else
        {
            // 初始延后一位
            int insertIndex = -1;

            // Every row is scanned. An existing 1100 row gets the new bean and the method returns;
            // otherwise insertIndex ends at the last 900 or 1000 row. Example: [900, 500, 700]
            // inserts the guide at 1; with no such row, insertIndex stays -1 and the guide goes to
            // position 0.
            if (!displayItems.isEmpty())
            {
                for (int i = 0; i < displayItems.size(); i++)
                {
                    DisplayItem displayItem = displayItems.get(i);
                    if (displayItem != null && 1100 == displayItem.getType())
                    {
                        displayItem.setData(dataBean);
                        assetsAdapter.refreshItems();
                        return;
                    }
                    if (displayItem != null && (900 == displayItem.getType() || 1000 == displayItem.getType()))
                    {
                        insertIndex = i;
                    }
                }
            }
            displayItems.add(insertIndex + 1, new DisplayItem(1100, dataBean));

            assetsAdapter.refreshItems();
        }
    }

    private void removeWechatGuide()
    {
        // Removes at most the first 1100 row and refreshes only when one was found.
        if (!displayItems.isEmpty())
        {
            for (Iterator<DisplayItem> iterator = displayItems.iterator(); iterator.hasNext(); )
            {
                DisplayItem displayItem = iterator.next();
                if (displayItem != null && 1100 == displayItem.getType())
                {
                    iterator.remove();
                    assetsAdapter.refreshItems();
                    return;
                }
            }
        }
    }

    private void showErrorNotice(String text)
    {
        // Reuses the first announcement or notice row, turning it into a 1000 notice carrying the
        // text, so an error replaces the announcement row instead of adding a second banner. A new
        // notice is added at the top only when neither exists.
        if (!displayItems.isEmpty())
        {
            DisplayItem displayItem;
            for (int i = 0; i < displayItems.size(); i++)
            {
                displayItem = displayItems.get(i);
                if (displayItem != null && (900 == displayItem.getType() || 1000 == displayItem.getType()))
                {
                    displayItem.setType(1000);
                    displayItem.setData(text);
                    assetsAdapter.refreshItems();
                    return;
                }
            }
        }
        displayItems.add(0, new DisplayItem(1000, text));
        assetsAdapter.refreshItems();
    }

    private void removeErrorNotice()
    {
        // Checks only position 0, where showErrorNotice and setItems place notices; a notice
        // anywhere else stays.
        if (!displayItems.isEmpty())
        {
            DisplayItem displayItem = displayItems.get(0);
            if (displayItem != null && 1000 == displayItem.getType())
            {
                displayItems.remove(0);
                assetsAdapter.refreshItems();
            }
        }
    }

    private void addAnnounceItem()
    {
        // Adds the announcement row at the top unless the top row is already an announcement or a
        // notice, so a shown error keeps its place; a null top row also blocks the add. On an
        // empty list the row is simply appended.
        if (!displayItems.isEmpty())
        {
            DisplayItem displayItem = displayItems.get(0);
            if (displayItem != null && 1000 != displayItem.getType()
                    && 900 != displayItem.getType())
            {
                displayItems.add(0, new DisplayItem(900, null));
                assetsAdapter.refreshItems();
            }
        } else
        {
            displayItems.add(new DisplayItem(900, null));
            assetsAdapter.refreshItems();
        }
    }

    private void removeAnnounceItem()
    {
        // Removes only the first 900 row; a row that showErrorNotice has turned into a 1000 notice
        // is left alone.
        if (!displayItems.isEmpty())
        {
            for (Iterator<DisplayItem> iterator = displayItems.iterator(); iterator.hasNext(); )
            {
                DisplayItem displayItem = iterator.next();
                if (displayItem != null && 900 == displayItem.getType())
                {
                    iterator.remove();
                    assetsAdapter.refreshItems();
                    return;
                }
            }
        }
    }

    private void openAssetsItem(FpItemBean itemBean)
    {
        try
        {
            // Does anything only for a non-empty url: Router.routeTo is tried first, and when it
            // returns false the url opens in FinanceWebViewSDK; the bean's event id and code are
            // tracked afterwards. Any exception, including one from a null bean, is printed and
            // swallowed.
            String url = itemBean.getUrl();
            if (!TextUtils.isEmpty(url))
            {
                Bundle extras = new Bundle();
                extras.putString("dataId", itemBean.getCode());
                extras.putString("extra_title", itemBean.getTitle());

                if (!Router.routeTo(getContext(), url))
                {
                    FinanceWebViewSDK.open(getContext(), url);
                }

                JalvotraFundEnv.getAnalytics().trackEventWithCode(itemBean.getEventId(), itemBean.getCode());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**************************
     * inner class
     *****************************/

    private class BaseAssetsViewHolder extends BaseRecyclerListAdapter.BaseViewHolder
    {

        /**
         * Base for every row holder here; a click opens the row's data through openAssetsItem only
         * when that data is an FpItemBean.
         */
        public BaseAssetsViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        protected void onItemClick(View v, Object data)
        {
            if (data instanceof DisplayItem)
            {
                DisplayItem itemData = (DisplayItem) data;
                if (itemData.getData() instanceof FpItemBean)
                {
                    openAssetsItem((FpItemBean) itemData.getData());
                }
            }
        }
    }


    private class AnnounceViewHolder extends BaseAssetsViewHolder
    {

        /**
         * Wraps the view supplied by announceViewManager.getAnnounceView(); it adds no bind logic
         * of its own.
         */
        public AnnounceViewHolder(View itemView)
        {
            super(itemView);
        }
    }


    private class AwardsViewHolder extends BaseAssetsViewHolder
    {

        AwardView awardView1;
        AwardView awardView2;

        public AwardsViewHolder(View itemView)
        {
            super(itemView);
            // Both award slots are looked up once per holder, so bind only rebinds data.
            awardView1 = (AwardView) itemView.findViewById(R.id.awardView1);
            awardView2 = (AwardView) itemView.findViewById(R.id.awardView2);
        }

        @Override
        public void bind(DisplayItem item)
        {
            // The data must be the map from buildAwardItems. A missing entry hides its slot with
            // INVISIBLE, so the slot keeps its space in the row.
            if (item.getData() instanceof HashMap)
            {
                HashMap<String, DisplayItem> itemHashMap = (HashMap<String, DisplayItem>) item.getData();
                DisplayItem dataBean1 = itemHashMap.get("awardView1");
                if (dataBean1 != null)
                {
                    awardView1.setVisibility(View.VISIBLE);
                    awardView1.bind(dataBean1);
                    // Tags the bound DisplayItem under fin_sdk_view_bind_data before bindClick,
                    // the same pattern AssetsViewHolder uses for its root view.
                    awardView1.setTag(R.id.fin_sdk_view_bind_data, dataBean1);
                } else
                {
                    awardView1.setVisibility(View.INVISIBLE);
                }

                DisplayItem dataBean2 = itemHashMap.get("awardView2");
                if (dataBean2 != null)
                {
                    awardView2.bind(dataBean2);
                    awardView2.setTag(R.id.fin_sdk_view_bind_data, dataBean2);
                    awardView2.setVisibility(View.VISIBLE);
                } else
                {
                    awardView2.setVisibility(View.INVISIBLE);
                }

                bindClick(awardView1);
                bindClick(awardView2);
            }
        }
    }

    private class AssetsViewHolder extends BaseAssetsViewHolder
    {


        AssetsViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void bind(DisplayItem item)
        {
            // Binds only when the row view is an AssetsView and the data is a
            // PositionClassifyBean; otherwise the recycled view keeps what it showed before.
            if (rootView instanceof AssetsView && item.getData() instanceof PositionClassifyBean)
            {
                ((AssetsView) rootView).bind(item);
                rootView.setTag(R.id.fin_sdk_view_bind_data, item);
                bindClick(rootView);
            }
        }
    }

    private class AssetsAdapter extends BaseRecyclerListAdapter
    {
        AssetsAdapter()
        {
            // Passes the fragment's displayItems, so the adapter and the fragment edit one list.
            super(displayItems);
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
        {
            BaseViewHolder holder = null;
            switch (viewType)
            {
                case 1000:
                    holder = new ErrorNoticeViewHolder(inflate(R.layout.fin_sdk_list_error_bar_view_item, parent));
                    break;

                case 900:
                    // Type 900 reuses the view from announceViewManager rather than inflating a
                    // layout.
                    holder = new AnnounceViewHolder(announceViewManager.getAnnounceView());
                    break;

                case 520:
                    holder = new AwardsViewHolder(inflate(R.layout.fin_sdk_list_awards_item, parent));
                    break;

                case 500:
                    holder = new AssetsViewHolder(inflate(R.layout.fin_sdk_list_asset_item, parent));
                    break;

                case 1100:
                    holder = new WechatSubBindGuideViewHolder(inflate(R.layout.fin_sdk_list_wechat_sub_bind_guide_item, parent));
            }

            return holder;
        }


        @Override
        public void setItems(List<DisplayItem> displayItems)
        {
            // The displayItems parameter shadows the field, which is why the shared list is always
            // reached as SdkAssetsFragment.this.displayItems.
            DisplayItem noticeItem = null;
            DisplayItem wechatGuideItem = null;

            // Before the content is replaced, the last 900/1000 row and the last 1100 row are
            // picked out and re-added in that order ahead of the new rows. Example: old [1000,
            // 1100, 500] plus new [600, 100, 520] becomes [1000, 1100, 600, 100, 520].
            if (!SdkAssetsFragment.this.displayItems.isEmpty())
            {
                DisplayItem displayItem;
                for (int i = 0; i < SdkAssetsFragment.this.displayItems.size(); i++)
                {
                    displayItem = SdkAssetsFragment.this.displayItems.get(i);

                    if (displayItem != null && (900 == displayItem.getType()
                            || 1000 == displayItem.getType()))
                    {
                        noticeItem = displayItem;
                    }

                    if (displayItem != null && 1100 == displayItem.getType())
                    {
                        wechatGuideItem = displayItem;
                    }
                }
            }

            SdkAssetsFragment.this.displayItems.clear();

            if (noticeItem != null)
            {
                SdkAssetsFragment.this.displayItems.add(noticeItem);
            }

            if (wechatGuideItem != null)
            {
                SdkAssetsFragment.this.displayItems.add(wechatGuideItem);
            }

            SdkAssetsFragment.this.displayItems.addAll(displayItems);
            resetItems(SdkAssetsFragment.this.displayItems);

            // The title label is refreshed after every rebuild, since building the rows may have
            // changed assetsData through updateAssetsData.
            updateTotalAssetsText();
        }
    }

    private class ErrorNoticeViewHolder extends BaseAssetsViewHolder
    {

        public ErrorNoticeViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void bind(DisplayItem item)
        {
            // Empty text leaves the previous message on the recycled view.
            if (rootView instanceof ErrorNoticeView && item.getData() instanceof String)
            {
                String text = (String) item.getData();
                if (!TextUtils.isEmpty(text))
                {
                    ((ErrorNoticeView) rootView).setMessage(text);
                }
            }
        }
    }

    private class WechatSubBindGuideViewHolder extends BaseAssetsViewHolder
    {
        public WechatSubBindGuideViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void bind(DisplayItem item)
        {
            // The close button removes the row, raises the per-user dismiss count and stores the
            // current time, both of which shouldShowWechatGuide reads; the other button opens the
            // bean's bind link in the web view.
            if (item.getData() instanceof WechatSubBindStatusBean)
            {
                final WechatSubBindStatusBean bean = (WechatSubBindStatusBean) item.getData();

                TextView subText = (TextView) rootView.findViewById(R.id.tvBenefitDesc);
                subText.setText(bean.getNotice());
                rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        removeWechatGuide();
                        int count = JalvotraSdkCaches.getInt(JalvotraFundEnv.getAccount().getUserId() + "", 0);
                        JalvotraSdkCaches.putInt(JalvotraFundEnv.getAccount().getUserId() + "", count + 1);

                        // Stored in seconds to match the DateTime.getDayStartSeconds() comparison
                        // in shouldShowWechatGuide.
                        long timeSecs = System.currentTimeMillis() / 1000;
                        JalvotraSdkCaches.putLong(JalvotraFundEnv.getAccount().getUserId() + "", timeSecs);
                        JalvotraFundEnv.getAnalytics().trackEvent("PositionWeChatBindClick");
                    }
                });

                rootView.findViewById(R.id.ivGoBind).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        FinanceWebViewSDK.open(getActivity(), bean.getBindLink());
                        JalvotraFundEnv.getAnalytics().trackEvent("PositionWeChatBindCloseClick");
                    }
                });
            }
        }
    }

}
