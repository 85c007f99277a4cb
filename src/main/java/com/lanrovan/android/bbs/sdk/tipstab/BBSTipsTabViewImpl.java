/*
 * Builds and drives the tips tab screen for a presenter. createContentView inflates the layout
 * once and wires the refresh, back, search and sign controls. It stacks banner, button, type bar,
 * feeds and footer sub-adapters into one BBSMultipartAdapter on a vertical RecyclerView. A second
 * copy of the type bar, held in typeContainer, is shown once the list scrolls up to the in-list
 * type row; both copies share a scroll synchronizer and receive the same types and selection. The
 * presenter must be set before createContentView, and setters that use adapters or views need that
 * method to have run.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import android.graphics.drawable.Animatable;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.RecyclerButtonViewUtils;
import com.lanrovan.android.bbs.sdk.tipstab.banner.BBSTipsTabBannerAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.button.BBSTipsTabButtonAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.feeds.BBSTipsTabFeedsAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.footer.BBSTipsTabFooterAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.type.BBSTipsTabTypeAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.type.BBSTipsTabTypeHolder;
import com.lanrovan.android.bbs.sdk.tipstab.type.BBSTipsTypeScrollView;
import com.lanrovan.android.bbs.sdk.widget.PostAnimationView;
import com.lanrovan.android.bbs.sdk.widget.SignAndSearchView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 小费贴TAB 视图层
 */
class BBSTipsTabViewImpl implements BBSTipsTabContract.BBSTipsTabView {

    /**
     * Set through setPresenter before createContentView, which reads its fragment for the activity
     * and for the back-button decision.
     */
    private BBSTipsTabContract.BBSTipsTabPresent presenter;

    private View                               rootView;
    private SwipeRefreshLayout                 refreshLayout;
    private RecyclerView                       recyclerView;
    private SignAndSearchView                  signAndSearchView;
    private SimpleDraweeView                   piaodaiImage;
    private View                               piaodaiLayout, piaodaiCloseButton;
    private FrameLayout                        typeContainer;
    private PostAnimationView                  postAnimationView;
    /**
     * Copy of the type bar placed in typeContainer outside the list; its visibility follows the
     * list's first visible position.
     */
    private BBSTipsTabTypeHolder               typeHolder;

    private BBSMultipartAdapter                multipartAdapter;
    private BBSTipsTabBannerAdapter            bannerAdapter;
    private BBSTipsTabButtonAdapter            buttonAdapter;
    private BBSTipsTabTypeAdapter              typeAdapter;
    private BBSTipsTabFeedsAdapter             feedsAdapter;
    private BBSTipsTabFooterAdapter            footerAdapter;

    private ArrayList<ButtonTypeData>               buttonTypes;
    /**
     * Shared by typeHolder and typeAdapter so their horizontal scroll views follow each other's
     * offsets.
     */
    private BBSTipsTabTypeHolder.CoordinateSynchronizer coordinateSynchronizer;
    /**
     * createContentView reads this only on the first build, for button types, button highlight and
     * scene mode. Later setGreyMode calls update just the post button and the sign/search bar.
     */
    private boolean greyMode = false;

    @Override
    public void setPresenter(BBSBasePresenter presenter) {
        setPresent((BBSTipsTabContract.BBSTipsTabPresent) presenter);
    }

    public void setPresent(BBSTipsTabContract.BBSTipsTabPresent present) {
        this.presenter = present;
    }

    @Override
    public void notifyDataChanged() {
        // Rebinds every section, since all sub-adapters sit behind this one adapter.
        multipartAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void scrollToTypes() {
        // Global position of the first type row, e.g. 2 when the banner and button sections hold
        // one item each.
        int position = multipartAdapter.getGlobalPosition(typeAdapter, 0);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Only scrolls when the first visible item is at or past the type row. With the type row
        // at 2, a first visible position of 5 jumps back to 2, while 1 leaves the list where it
        // is.
        if (linearLayoutManager.findFirstVisibleItemPosition() < position) {
            ///已经显示出来时不做处理
            return;
        }
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void setButtonSelection(int index) {
        buttonAdapter.setSelectedIndex(index);
    }

    @Override
    public void setGreyMode(boolean greyMode) {
        this.greyMode = greyMode;
        // The null checks let this run before createContentView has created the views; the stored
        // flag is then used when they are built.
        if (postAnimationView != null) {
            postAnimationView.setGreyMode(greyMode);
        }
        if (signAndSearchView != null) {
            signAndSearchView.setVisibility(greyMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPiaoDai(BBSPiaoDaiData.DataBean piaodai,
                            View.OnClickListener contentClickListener,
                            View.OnClickListener closeClickListener) {
        // The listener reacts only to a final failure; on success nothing changes, and the caller
        // shows the layout through setPiaodaiVisibility.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
            .setUri(BBSUrlUtils.getImageUri(piaodai.imageUrl))
            .setControllerListener(new ControllerListener() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {

                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    ///图片加载失败，隐藏整个浮层
                    setPiaodaiVisibility(View.GONE);
                }

                @Override
                public void onRelease(String id) {

                }
            })
            .build();
        piaodaiImage.setController(controller);
        piaodaiImage.setOnClickListener(contentClickListener);
        piaodaiCloseButton.setOnClickListener(closeClickListener);
    }

    @Override
    public void setPiaodaiVisibility(int visibility) {
        piaodaiLayout.setVisibility(visibility);
    }

    @Override
    public View createContentView() {
        // The view tree is built once and reused, so later calls return the same root and ignore
        // any greyMode change made since.
        if (rootView == null) {
            // The button set depends on greyMode and must exist before initAdapters hands it to
            // the button adapter.
            buttonTypes = greyMode ? RecyclerButtonViewUtils.getButtonTypes(1)
                                      : RecyclerButtonViewUtils.getButtonTypes(3);
            FragmentActivity activity = presenter.getFragment().getActivity();
            rootView = LayoutInflater.from(activity).inflate(R.layout.bbs_tips_tab_fragment, null);

            ////找到子视图
            coordinateSynchronizer = new BBSTipsTabTypeHolder.CoordinateSynchronizer() {
                // Every attached scroll view. A scroll in one copies its x and y offsets to all
                // the others, skipping the source so the change is not applied back to it.
                private List<BBSTipsTypeScrollView> scrollViews = new ArrayList<>();

                @Override
                public void onScrolled(BBSTipsTypeScrollView view, int l, int t) {
                    for (BBSTipsTypeScrollView v : scrollViews) {
                        if (v != view) {
                            v.setScrollX(l);
                            v.setScrollY(t);
                        }
                    }
                }

                @Override
                public void onAttach(BBSTipsTypeScrollView view) {
                    scrollViews.add(view);
                }
            };
            // Lookups work only after rootView is set, since findView searches inside it.
            postAnimationView = findView(R.id.tip_post_menu_button_layout);
            postAnimationView.setGreyMode(greyMode);
            postAnimationView.setVisibility(BBSLibConfig.isPostEnabled() ? View.VISIBLE : View.GONE);
            signAndSearchView = findView(R.id.sign_and_searchview);
            signAndSearchView.setVisibility(greyMode ? View.VISIBLE : View.GONE);
            piaodaiImage = findView(R.id.piaodai_image);
            piaodaiLayout = findView(R.id.piaodai_layout);
            piaodaiCloseButton = findView(R.id.piaodai_close);
            typeContainer = findView(R.id.virtual_type_bar_content);
            // Created after the synchronizer exists, so the holder's scroll view can register with
            // it.
            typeHolder = BBSTipsTabTypeHolder.create(typeContainer, presenter, coordinateSynchronizer);
            typeContainer.addView(typeHolder.itemView);

            ///加载列表视图
            refreshLayout = findView(R.id.refresh_layout);
            refreshLayout.setOnRefreshListener(this::onRefresh);

            recyclerView = findView(R.id.tips_tab_recycler);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Must run after buttonTypes and coordinateSynchronizer are set, since the button and
            // type adapters take them in their constructors.
            initAdapters();
            buttonAdapter.setHighlighted(greyMode);
            recyclerView.setAdapter(multipartAdapter);

            ////滑动页面时加载更多回答
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.Adapter adapter = BBSTipsTabViewImpl.this.recyclerView.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    ////请求更多回答
                    if (layoutManager.findLastVisibleItemPosition() > adapter.getItemCount() - 1 - 5) {
                        BBSTipsTabViewImpl.this.presenter.loadMore();
                    }
                }
            });

            ////滑动切换分类条视图缓存
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Sums the item counts of the sub-adapters ahead of the type adapter to get
                    // the type row's global position; e.g. counts of 1 and 1 give 2.
                    int typePosition = 0;
                    for (BBSMultipartAdapter.SubAdapter subAdapter : multipartAdapter.getSubAdapters()) {
                        if (subAdapter instanceof BBSTipsTabTypeAdapter) {
                            break;
                        } else {
                            typePosition += subAdapter.getCount();
                        }
                    }
                    int position = layoutManager.findFirstVisibleItemPosition();
                    // The separate copy stays hidden while the in-list type row is below the top
                    // item. It is shown once that row reaches or passes the top.
                    typeHolder.itemView.setVisibility(
                        position < typePosition ? View.INVISIBLE : View.VISIBLE
                    );
                }
            });

            ///加载控件风格和事件
            postAnimationView.setSceneMode(greyMode ? 0 : 1);
            // Click handling is bound after the scene mode is set, so the handlers see the chosen
            // mode.
            postAnimationView.bindClicks();
            View backView = findView(R.id.back_icon);
            // The back button appears only when the fragment is hosted as an independent page;
            // tapping it finishes the hosting activity.
            if (BBSBaseFragmentActivity.isIndependentPage(presenter.getFragment())) {
                backView.setVisibility(View.VISIBLE);
                backView.setOnClickListener(this::onBackClick);
            } else {
                backView.setVisibility(View.GONE);
            }
            signAndSearchView.setSearchListener(this::onSearchClick);
            signAndSearchView.setSignListener(this::onSignClick);
        }
        return rootView;
    }

    private void onRefresh() {
        presenter.refresh();
    }

    private void onBackClick(View v) {
        presenter.getFragment().getActivity().finish();
    }

    private void onSearchClick(View v) {
        BBSNeutronLaunchUtils.launchSearch(presenter.getFragment().getActivity());
    }

    private void onSignClick(View v) {
        BBSNeutronLaunchUtils.launchSign(presenter.getFragment().getActivity());
    }

    private void initAdapters() {
        // Each sub-adapter receives this adapter so it can take part in its shared, globally
        // numbered item list.
        multipartAdapter = new BBSMultipartAdapter();
        ////Banner
        bannerAdapter = new BBSTipsTabBannerAdapter(multipartAdapter);
        ////Button
        buttonAdapter = new BBSTipsTabButtonAdapter(multipartAdapter, buttonTypes);
        ////分类条
        typeAdapter = new BBSTipsTabTypeAdapter(multipartAdapter, presenter, coordinateSynchronizer);
        ////回答列表
        feedsAdapter = new BBSTipsTabFeedsAdapter(multipartAdapter);
        ////列表最底部Footer
        footerAdapter = new BBSTipsTabFooterAdapter(multipartAdapter);
        ////添加所有Adapter
        List<BBSMultipartAdapter.SubAdapter> adapters = new ArrayList<>();
        adapters.add(bannerAdapter);
        adapters.add(buttonAdapter);
        adapters.add(typeAdapter);
        adapters.add(feedsAdapter);
        adapters.add(footerAdapter);
        // The order added fixes the global positions: banner, buttons, type bar, feeds, footer.
        // scrollToTypes and the type-bar visibility listener rely on the type adapter coming after
        // banner and buttons.
        multipartAdapter.setSubAdapters(adapters);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Banner
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public BBSBannerData getBannerData() {
        return bannerAdapter.getData();
    }

    @Override
    public void setBannerData(BBSBannerData data) {
        bannerAdapter.setData(data);
    }

    @Override
    public void setBannerVisible(boolean visible) {
        bannerAdapter.setVisible(visible);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Feeds
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public BBSTipsTabFeedsData getFeedsData() {
        return feedsAdapter.getFeedsData();
    }

    @Override
    public void setFeedsData(BBSTipsTabFeedsData data, boolean appended) {
        // The appended flag is forwarded unchanged to setDarenEnabled after the data is set.
        feedsAdapter.setFeedsData(data);
        feedsAdapter.setDarenEnabled(appended);
    }

    @Override
    public void setFeedsLoading(boolean loading) {
        feedsAdapter.setLoading(loading);
    }

    @Override
    public void setDarenList(List<BBSTipsTabDarenData.DataBean> list) {
        feedsAdapter.setDarenList(list);
    }

    @Override
    public void setDarenVisible(boolean visible) {
        // This only switches the feeds adapter's divider flag.
        feedsAdapter.setShowDivider(visible);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Footer 列表最底部
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void setFooterStatus(BBSFooterHolder.FooterStatus status) {
        footerAdapter.setStatus(status);
    }

    @Override
    public BBSFooterHolder.FooterStatus getFooterStatus() {
        return footerAdapter.getStatus();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Refresh 刷新中回调
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void showRefreshing() {
        // Changes the indicator only when its state differs, so repeated calls have no effect.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 分类列表
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void setTypes(List<BBSQuestionType.DataBean> types) {
        // The in-list bar and its separate copy receive the same list, so both show the same
        // types.
        typeAdapter.setDataBeans(types);
        typeHolder.setDataBeans(types);
    }

    @Override
    public void setSelectedType(BBSQuestionType.DataBean type) {
        typeAdapter.setSelectedType(type);
        // The selection is applied to both copies, keeping them in step for getSelectedType.
        typeHolder.setSelectedType(type);
    }

    @Override
    public BBSQuestionType.DataBean getSelectedType() {
        // Read from the in-list adapter only; setSelectedType keeps the separate copy in step with
        // it.
        return typeAdapter.getSelectedType();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 私有方法
    ///////////////////////////////////////////////////////////////////////////
    private <T extends View> T findView(@IdRes int idRes) {
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) rootView.findViewById(idRes);
    }

    @Override
    public List<BBSQuestionType.DataBean> getTypes() {
        return typeAdapter.getDataBeans();
    }

    @Override
    public void playPostAnimation() {
        postAnimationView.collapse();
    }

    @Override
    public void setSignStatus(boolean signed) {
        signAndSearchView.setSignStatus(signed);
    }
}
