/*
 * Builds and drives the home tab screen as the passive view half of a presenter contract. The
 * presenter pushes banner, button, category, feed and footer state in through setters, and user
 * actions are forwarded back to it: pull-to-refresh, scrolling near the end, protocol agreement
 * and back. The layout is inflated lazily on the first getView call, which needs setPresenter to
 * have run first. One RecyclerView shows six sub-adapters chained through a multipart adapter. A
 * second copy of the category bar floats above the list and is shown only once the in-list bar
 * reaches or passes the top, with the horizontal scrolling of the two bars kept in step.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.support.annotation.IdRes;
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
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.RecyclerButtonViewUtils;
import com.lanrovan.android.bbs.sdk.jz.hometab.banner.BBSTipsTabBannerAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.button.BBSTipsTabButtonAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.feeds.BBSHomeTabFeedsAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.footer.BBSTipsTabFooterAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.search.BBSJzSearchAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTabTypeAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTabTypeHolder;
import com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTypeScrollView;
import com.lanrovan.android.bbs.sdk.widget.BBSProtocol;
import com.lanrovan.android.bbs.sdk.widget.PostAnimationView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Holds no data of its own beyond view references, and its data getters and setters delegate to
 * sub-adapters or widgets created in getView, so those calls need getView to have run first.
 */
class BBSHomeTabViewImpl implements BBSHomeTabContract.BBSTipsTabView {

    /**
     * Set through setPresenter or bindPresenter; getView reads it at once to reach the fragment's
     * activity, so it must be set beforehand.
     */
    private BBSHomeTabContract.BBSTipsTabPresent presenter;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Holds a floating copy of the category bar over the list; the second scroll listener in
     * getView toggles its visibility.
     */
    private FrameLayout typeBarContainer;
    private BBSTipsTabTypeHolder typeHolder;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Shared by the floating holder and the in-list type adapter, so scrolling either category
     * strip moves the other strips to the same offsets.
     */
    private BBSTipsTabTypeHolder.CoordinateSynchronizer coordinateSynchronizer;
    /**
     * Concatenates the sub-adapters; their order in initAdapters decides the global position of
     * each row.
     */
    private BBSMultipartAdapter multipartAdapter;
    private BBSJzSearchAdapter searchAdapter;
    private BBSTipsTabBannerAdapter bannerAdapter;
    private BBSTipsTabButtonAdapter buttonAdapter;
    private BBSTipsTabTypeAdapter typeAdapter;
    private BBSHomeTabFeedsAdapter feedsAdapter;
    private BBSTipsTabFooterAdapter footerAdapter;
    private BBSProtocol protocolView;
    /**
     * Fetched in getView before initAdapters hands it to the button adapter.
     */
    private ArrayList<ButtonTypeData> buttonTypes;
    private PostAnimationView postAnimationView;
    private SimpleDraweeView piaodaiImage;
    private View piaodaiLayout;
    private View piaodaiClose;
    /**
     * The fragment's host activity, captured on the first getView and used for inflation, the
     * layout manager and launching the post screen.
     */
    private Activity activity;

    @Override
    public void setPresenter(BBSBasePresenter presenter) {
        // Casts to the tip-tab presenter type, so passing any other presenter implementation fails
        // here with a ClassCastException.
        bindPresenter((BBSHomeTabContract.BBSTipsTabPresent)presenter);
    }

    @Override
    public void notifyDataChanged() {
        // Rebinds every row across all sub-adapters, not just the section whose data changed.
        multipartAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showPiaodai(BBSPiaoDaiData.DataBean data, View.OnClickListener clickImageListener, View.OnClickListener clickCloseListener) {
        // Loads the piaodai image through Fresco, with the URL normalised by BBSUrlUtils. Only a
        // load failure is acted on, by hiding the whole piaodai layout. The other callbacks do
        // nothing, so making the layout visible is left to setPiaodaiVisibility.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(BBSUrlUtils.formatUrl(data.imageUrl))
                .setControllerListener(new ControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                        // Goes to a helper with an empty body, so a successful load changes
                        // nothing beyond what the drawee view itself displays.
                        showFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                        showIntermediateImage(id, (ImageInfo) imageInfo);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        setPiaodaiVisibility(View.GONE);
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    public void showFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {

                    }

                    public void showIntermediateImage(String id, @Nullable ImageInfo imageInfo) {

                    }
                })
                .build();
        // The listeners are replaced on every call, so only the most recent pair is active.
        piaodaiImage.setController(controller);
        piaodaiImage.setOnClickListener(clickImageListener);
        piaodaiClose.setOnClickListener(clickCloseListener);
    }

    @Override
    public void setPiaodaiVisibility(int visibility) {
        piaodaiLayout.setVisibility(visibility);
    }

    @Override
    public View getView() {
        // Builds the hierarchy only once and later calls return the cached root, so listeners and
        // the tracking event below are also set up a single time.
        if (rootView == null) {
            buttonTypes = RecyclerButtonViewUtils.getButtonTypes(4);
            activity = presenter.getFragment().getActivity();
            // Inflated with no parent, so the layout params of the root are not resolved against a
            // container here.
            rootView = LayoutInflater.from(activity).inflate(R.layout.bbs_jzhome_tab_fragment, null);
            // Keeps every registered strip and copies the scroll offsets of one strip onto all the
            // others, skipping the source so its position is not set back onto itself.
            coordinateSynchronizer = new BBSTipsTabTypeHolder.CoordinateSynchronizer() {
                private List<BBSTipsTypeScrollView> scrollViews = new ArrayList<>();

                @Override
                public void syncScroll(BBSTipsTypeScrollView sourceView, int scrollX, int scrollY) {
                    for (BBSTipsTypeScrollView view : scrollViews) {
                        if (view != sourceView) {
                            view.setScrollX(scrollX);
                            view.setScrollY(scrollY);
                            BBSTipsTabTypeHolder.scrollXMap.containsKey(scrollX);
                        }
                    }
                }

                @Override
                public void register(BBSTipsTypeScrollView scrollView) {
                    scrollViews.add(scrollView);
                }
            };
            // The post menu button is shown only when BBSLibConfig reports a non-special platform.
            postAnimationView = (PostAnimationView) findView(R.id.tip_post_menu_button_layout);
            postAnimationView.setVisibility(BBSLibConfig.isNotSpecialPlatform() ? View.VISIBLE : View.GONE);
            protocolView = (BBSProtocol) findView(R.id.home_tab_protocol);
            protocolView.setOnAgreeProtocolListener(this::onProtocolAgreed);
            piaodaiImage = (SimpleDraweeView) findView(R.id.piaodai_image);
            piaodaiLayout = findView(R.id.piaodai_layout);
            piaodaiClose = findView(R.id.piaodai_close);
            typeBarContainer = (FrameLayout) findView(R.id.virtual_type_bar_content);
            // Created with the same synchronizer as the in-list type adapter, so both strips
            // register with it.
            typeHolder = BBSTipsTabTypeHolder.create(typeBarContainer, presenter, coordinateSynchronizer);
            typeBarContainer.addView(typeHolder.itemView);
            refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
            refreshLayout.setOnRefreshListener(this::onRefresh);
            recyclerView = (RecyclerView) findView(R.id.tips_tab_recycler);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Must run after buttonTypes and coordinateSynchronizer are set, because the button
            // and type adapters are constructed with them.
            initAdapters();
            recyclerView.setAdapter(multipartAdapter);
            // Asks the presenter for more feed items whenever the last visible row falls within
            // the final five. The presenter receives a call on every scroll event inside that
            // zone.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        int itemCount = adapter.getItemCount();
                        // load more when within five items of the end
                        if (lastVisibleItemPosition > itemCount - 1 - 5) {
                            presenter.loadMore();
                        }
                    }
                }
            });
            // Shows the floating category bar only when the in-list one has reached or passed the
            // top, so the bar appears pinned.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    int typeBarAdapterPosition = 0; // 类目tab所在位置
                    List<BBSMultipartAdapter.SubAdapter> adapters = multipartAdapter.getSubAdapters();
                    // Sums the row counts of the sub-adapters placed before the type adapter to
                    // get the global position of the type bar. If no type adapter is present, the
                    // total covers every row.
                    for (BBSMultipartAdapter.SubAdapter subAdapter : adapters) {
                        if (subAdapter instanceof BBSTipsTabTypeAdapter) {
                            break;
                        } else {
                            typeBarAdapterPosition += subAdapter.getCount();
                        }
                    }
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // With search, banner and buttons each giving one row, the bar sits at 3. A
                    // first visible row of 2 hides the overlay, and 3 or more shows it.
                    int visible = firstVisibleItemPosition < typeBarAdapterPosition ? View.INVISIBLE : View.VISIBLE;
                    typeHolder.itemView.setVisibility(visible);
                }
            });
            postAnimationView.setSceneMode(0);
            postAnimationView.bindClicks();
            View titleBack = findView(R.id.back_icon);
            // The back icon appears only when the fragment runs as an independent page. When it is
            // embedded, the icon is hidden and no click handler is set.
            final boolean independent = BBSBaseFragmentActivity.isIndependentPage(presenter.getFragment());
            if (independent) {
                titleBack.setVisibility(View.VISIBLE);
                titleBack.setOnClickListener(this::onBackClick);
            } else {
                titleBack.setVisibility(View.GONE);
            }
            // Logs one page-view event for each view creation.
            BBSPointUtils.trackEvent("jizhangsdk_home_page");
        }
        return rootView;
    }

    private void onProtocolAgreed() {
        // Hiding goes through setProtocolVisible, which with false only sets the view GONE and
        // sends no agreement request.
        presenter.agreeProtocol();
        setProtocolVisible(false);
    }

    private void onRefresh() {
        // Triggered by the swipe gesture; the spinner shown by SwipeRefreshLayout stays until
        // hideRefresh runs.
        presenter.refresh();
        BBSPointUtils.trackEvent("jizhangsdk_home_drag");
    }

    private void onBackClick(View v) {
        // Finishes the host activity of the fragment, closing the whole page rather than only this
        // fragment.
        presenter.getFragment().getActivity().finish();
    }

    private void initAdapters() {
        // Each sub-adapter receives the multipart adapter, and the list order below fixes the
        // section order on screen: search, banner, buttons, category bar, feeds, footer.
        multipartAdapter = new BBSMultipartAdapter();
        searchAdapter = new BBSJzSearchAdapter(multipartAdapter);
        bannerAdapter = new BBSTipsTabBannerAdapter(multipartAdapter);
        buttonAdapter = new BBSTipsTabButtonAdapter(multipartAdapter, buttonTypes);
        typeAdapter = new BBSTipsTabTypeAdapter(multipartAdapter, presenter, coordinateSynchronizer);
        feedsAdapter = new BBSHomeTabFeedsAdapter(multipartAdapter);
        footerAdapter = new BBSTipsTabFooterAdapter(multipartAdapter);
        List<BBSMultipartAdapter.SubAdapter> adapters = new ArrayList<>();
        adapters.add(searchAdapter);//0
        adapters.add(bannerAdapter);//1
        adapters.add(buttonAdapter);//2
        // The type adapter must stay in this list, because the overlay visibility loop finds it by
        // type and scrollToTypes looks it up by instance.
        adapters.add(typeAdapter);//3
        adapters.add(feedsAdapter);//4
        adapters.add(footerAdapter);//5
        multipartAdapter.setSubAdapters(adapters);
    }

    @Override
    public BBSBannerData getBanner() {
        return bannerAdapter.getBannerData();
    }

    @Override
    public void setBanner(BBSBannerData data) {
        bannerAdapter.setBannerData(data);
    }

    @Override
    public void setBannerLoading(boolean loading) {
        bannerAdapter.setLoading(loading);
    }

    @Override
    public BBSHomeTabFeedsData getFeeds() {
        return feedsAdapter.getFeedsData();
    }

    @Override
    public void showFeeds(BBSHomeTabFeedsData data, boolean isReload) {
        // The isReload flag switches the daren, topic and call-for sections on or off together, so
        // a call with false turns all three off.
        feedsAdapter.setFeedsData(data);
        feedsAdapter.setDarenEnabled(isReload);
        feedsAdapter.setTopicEnabled(isReload);
        feedsAdapter.setCallforEnabled(isReload);
    }

    @Override
    public void setFeedsLoading(boolean loading) {
        feedsAdapter.setFeedsLoading(loading);
    }

    @Override
    public void setDaren(List<BBSTipsTabDarenData.DataBean> daren) {
        feedsAdapter.setDarenList(daren);
    }

    @Override
    public void setDarenLoading(boolean loading) {
        feedsAdapter.setDarenLoading(loading);
    }

    @Override
    public void setTopic(BBSTopic topic) {
        feedsAdapter.setTopic(topic);
    }

    @Override
    public BBSTopic getTopic() {
        return feedsAdapter.getTopic();
    }

    @Override
    public void setTopicLoading(boolean loading) {
        feedsAdapter.setTopicLoading(loading);
    }

    @Override
    public void setTips(BBSHomeTabFeedsTipsData tips) {
        feedsAdapter.setTipsData(tips);
    }

    @Override
    public void setCallforLoading(boolean loading) {
        feedsAdapter.setCallforLoading(loading);
    }

    @Override
    public void setFooterStatus(BBSFooterHolder.FooterStatus status) {
        footerAdapter.setStatus(status);
    }

    @Override
    public BBSFooterHolder.FooterStatus getFooterStatus() {
        return footerAdapter.getStatus();
    }

    @Override
    public void showRefresh() {
        // Changes state only when it differs, leaving the layout untouched when the spinner
        // already matches.
        if(!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefresh() {
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setTypes(List<BBSJzTypeVO.DataBean> types) {
        // The in-list adapter and the floating holder get the same list, so the two category bars
        // show the same tabs.
        typeAdapter.setTypes(types);
        typeHolder.setTypes(types);
    }

    @Override
    public void setType(BBSJzTypeVO.DataBean type) {
        // Updates both bars so the selection stays the same whether the in-list or the floating
        // bar is showing.
        typeAdapter.setType(type);
        typeHolder.setType(type);
    }

    @Override
    public BBSJzTypeVO.DataBean getSelectedType() {
        // Read from the in-list adapter only; it matches the holder as long as selection changes
        // go through setType.
        return typeAdapter.getSelectedType();
    }

    private View findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Override
    public List<BBSJzTypeVO.DataBean> getTypes() {
        return typeAdapter.getTypes();
    }

    @Override
    public void scrollToTypes() {
        // Global row of the first item of the type adapter, found through the offsets of the
        // multipart adapter.
        int position = multipartAdapter.getGlobalPosition(typeAdapter,0);
        // Returns while the list is still above the category bar, so it only scrolls back once the
        // user has gone past it. With the bar at 3, a first visible row of 1 does nothing, while
        // 10 jumps back to 3.
        if( ( (LinearLayoutManager)recyclerView.getLayoutManager() ).findFirstVisibleItemPosition() < position){
            return;
        }
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void selectButton(int index) {
        buttonAdapter.setSelectedIndex(index);
    }

    @Override
    public void setSigned(boolean isSigned) {
        buttonAdapter.setSigned(isSigned);
    }

    @Override
    public void setTipsHighlight(boolean shouldHighlight) {
        buttonAdapter.setTipsHighlight(shouldHighlight);
    }

    @Override
    public void setShowBadge(boolean showBadge) {
        buttonAdapter.setShowBadge(showBadge);
    }

    @Override
    public void openPost() {
        // Uses the activity captured in getView, so getView must have run.
        BBSNeutronLaunchUtils.launchPost(activity);
    }

    @Override
    public void refreshTypeBar() {
        typeHolder.refresh();
    }

    @Override
    public void setProtocolVisible(boolean visible) {
        // Always hides first. With visible true, the view appears only after requestAgreement
        // emits true, and an emitted false keeps it hidden.
        protocolView.setVisibility(View.GONE);
        if(visible){
            protocolView.requestAgreement().subscribe(new BBSSimpleSubscriber() {
                @Override
                public void onNext(Object result) {
                    onResult((Boolean) result);
                }

                public void onResult(Boolean result) {
                    protocolView.setVisibility(result.booleanValue() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Puts global position 1 flush with the top at zero offset, leaving position 0 just above the
     * viewport, then calls showSearch on the search sub-adapter.
     */
    public void resetScroll() {
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        searchAdapter.showSearch();
    }

    public void bindPresenter(BBSHomeTabContract.BBSTipsTabPresent presenter) {
        // Stores the presenter without touching any view, so it can be called before getView.
        this.presenter = presenter;
    }
}
