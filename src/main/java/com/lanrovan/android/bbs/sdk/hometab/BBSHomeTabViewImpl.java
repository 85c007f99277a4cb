/*
 * Builds the home tab screen on first request and then serves as the presenter's handle on it.
 * getContentView inflates the layout once, creates the five section adapters and chains them into
 * one multipart adapter that drives the RecyclerView. Search, sign-in, pull-to-refresh, scrolling
 * near the end, agreeing to the protocol and the back icon become presenter calls, some after
 * tracking events. The presenter pushes sign status, topic, tags, feeds, tips, badges and footer
 * state back through setters that forward to the matching adapter or widget. A presenter must be
 * bound before getContentView, and most other methods use views and adapters created there.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.RecyclerButtonViewUtils;
import com.lanrovan.android.bbs.sdk.hometab.button.BBSHomeTabSdkModeButtonAdapter;
import com.lanrovan.android.bbs.sdk.hometab.feeds.BBSHomeTabFeedsAdapter;
import com.lanrovan.android.bbs.sdk.hometab.footer.BBSHomeTabFooterAdapter;
import com.lanrovan.android.bbs.sdk.hometab.tag.BBSHomeTabTagAdapter;
import com.lanrovan.android.bbs.sdk.hometab.topic.BBSHomeTabTopicAdapter;
import com.lanrovan.android.bbs.sdk.widget.BBSProtocol;
import com.lanrovan.android.bbs.sdk.widget.PostAnimationView;
import com.lanrovan.android.bbs.sdk.widget.SignAndSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import rx.android.schedulers.AndroidSchedulers;

class BBSHomeTabViewImpl implements BBSHomeTabContract.BBSHomeTabView {

    /**
     * Set through setPresenter, which casts the base presenter to the home tab contract; a
     * presenter of any other type fails there with a ClassCastException.
     */
    private BBSHomeTabContract.BBSHomeTabPresenter presenter;
    /**
     * Null until the first getContentView call; it marks whether the views and adapters exist, and
     * showNewFeedsCount returns early while it is null.
     */
    private RelativeLayout rootView;

    public void bindPresenter(BBSHomeTabContract.BBSHomeTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(BBSBasePresenter presenter) {
        bindPresenter((BBSHomeTabContract.BBSHomeTabPresenter) presenter);
    }

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SimpleDraweeView piaoDaiImage;
    private View piaoDaiLayout;
    private View piaoDaiClose;

    /**
     * Read once in getContentView before initAdapters, because the button adapter takes it in its
     * constructor.
     */
    private ArrayList<ButtonTypeData> buttonTypes;
    /**
     * The only adapter set on the RecyclerView; the section adapters are registered with it in
     * display order: buttons, topic, tags, feeds, footer.
     */
    private BBSMultipartAdapter multipartAdapter;
    private BBSHomeTabSdkModeButtonAdapter buttonAdapter;
    private BBSHomeTabTopicAdapter topicAdapter;
    private BBSHomeTabTagAdapter tagAdapter;
    private BBSHomeTabFeedsAdapter feedsAdapter;
    private BBSHomeTabFooterAdapter footerAdapter;

    /**
     * Scene mode 0 and click bindings are set in getContentView; onPageHidden collapses it.
     */
    private PostAnimationView postAnimationView;
    private BBSProtocol protocolView;

    private SignAndSearchView signAndSearchView;

    @Override
    public void showAd(final BBSPiaoDaiData.DataBean data, View.OnClickListener onClickListener, View.OnClickListener onCloseClickListener) {

        // The banner image loads through a Fresco controller whose listener acts only on failure,
        // by hiding the whole banner; the other callbacks do nothing.
        AbstractDraweeController draweeController = Fresco
                .newDraweeControllerBuilder()
                .setUri(BBSUrlUtils.formatImageUrl(data.imageUrl))
                .setControllerListener(new ControllerListener() {
                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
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
                        setAdVisibility(View.GONE);
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    public void showIntermediateImage(String id, @Nullable ImageInfo imageInfo) {
                    }

                    public void showFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    }
                }).build();

        piaoDaiImage.setController(draweeController);
        piaoDaiImage.setOnClickListener(onClickListener);
        piaoDaiClose.setOnClickListener(onCloseClickListener);

        // The show event is recorded only when the banner is already visible at this point and has
        // a link, so a banner made visible after this call is not counted by it.
        if (this.piaoDaiLayout.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(data.linkUrl)) {
            BBSPointUtils.trackEvent("home_ad_show", "bbs_url", data.linkUrl);
        }
    }

    @Override
    public void setAdVisibility(int visible) {
        this.piaoDaiLayout.setVisibility(visible);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public View getContentView() {

        // Inflation and wiring run once; later calls reuse the cached view and only reapply the
        // banner layout rules.
        if (rootView == null) {

            // Button types must exist before initAdapters builds the button adapter from them.
            buttonTypes = RecyclerButtonViewUtils.getButtonTypes(0);

            // Inflated with no parent; every findView call below relies on rootView being assigned
            // here first.
            rootView = (RelativeLayout) presenter.getActivity().getLayoutInflater()
                    .inflate(R.layout.bbs_home_tab_fragment, null);
            View searchLayout = findView(R.id.home_tab_search_layout);
            signAndSearchView = (SignAndSearchView) findView(R.id.signansearchview);
            piaoDaiImage = (SimpleDraweeView) findView(R.id.piaodai_image);
            piaoDaiLayout = findView(R.id.piaodai_layout);
            piaoDaiClose = findView(R.id.piaodai_close);
            recyclerView = (RecyclerView) findView(R.id.home_tab_recycler);
            initAdapters();
            final LinearLayoutManager layoutManager = new LinearLayoutManager(presenter.getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(multipartAdapter);

            signAndSearchView.setSearchListener(this::onSearchClick);
            signAndSearchView.setSignListener(this::onSignClick);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.Adapter adapter = BBSHomeTabViewImpl.this
                            .recyclerView.getAdapter();
                    if (adapter != null) {
                        int lastItem = layoutManager.findLastVisibleItemPosition();
                        // Asks for more once the last visible row is within the final five items:
                        // with 30 items the threshold is 30 - 1 - 5 = 24, so positions 25 to 29
                        // trigger loadMore. It fires on every scroll callback in that zone, so
                        // overlapping loads are dropped by the presenter and loadMoreFeeds's flag,
                        // not here.
                        if (lastItem > adapter.getItemCount() - 1 - 5) {
                            BBSHomeTabViewImpl.this.presenter.loadMore();
                        }
                    }
                }
            });

            refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
            refreshLayout.setOnRefreshListener(this::onRefresh);

            postAnimationView = (PostAnimationView) findView(R.id.postanimationView);
            postAnimationView.setSceneMode(0);
            postAnimationView.bindClicks();

            // The floating post button shows only when isNotSpecialPlatform is true;
            // updateLayoutParams uses the same check to place the banner.
            if (BBSLibConfig.isNotSpecialPlatform()) {
                postAnimationView.setVisibility(View.VISIBLE);
            } else {
                postAnimationView.setVisibility(View.GONE);
            }


            protocolView = (BBSProtocol) findView(R.id.home_tab_protocol);
            // Agreeing first notifies the presenter and then hides the protocol view.
            protocolView.setOnAgreeProtocolListener(() -> onAgreeProtocol());

            View backView = rootView.findViewById(R.id.back_icon_img);
            RelativeLayout.LayoutParams searchLayoutParams
                    = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
            // An independent page gets a visible back icon that finishes the activity, and the
            // search bar moves right to leave room for it: a 44dp left margin instead of 16dp.
            if (BBSBaseFragmentActivity.isIndependentPage(presenter.getFragment())) {
                backView.setVisibility(View.VISIBLE);
                backView.setOnClickListener(v -> onBackClick(v));
                searchLayoutParams.leftMargin = BBSDensityUtil.dip2px(presenter.getActivity(), 44f);
            } else {
                backView.setVisibility(View.GONE);
                searchLayoutParams.leftMargin = BBSDensityUtil.dip2px(presenter.getActivity(), 16f);
            }


        }
        // Runs on every call, including the cached path, so banner placement follows the current
        // platform setting.
        updateLayoutParams();
        return rootView;
    }

    /**
     * 根据平台调整飘带的位置和边距.
     */
    private void updateLayoutParams() {

        // On regular platforms the banner sits at the left with a 16dp left margin, a 26dp bottom
        // margin and its close button at the start; otherwise it sits at the right with a 24dp
        // right margin, a 32dp bottom margin and the close button at the end.
        boolean isNotSpecialPlatform = BBSLibConfig.isNotSpecialPlatform();

        Activity activity = presenter.getActivity();

        LinearLayout.LayoutParams piaoDaiCloseLayoutParams = (LinearLayout.LayoutParams) piaoDaiClose.getLayoutParams();
        piaoDaiCloseLayoutParams.gravity
                = isNotSpecialPlatform ? Gravity.START : Gravity.END;

        RelativeLayout.LayoutParams pidaiLayoutParams
                = (RelativeLayout.LayoutParams) piaoDaiLayout.getLayoutParams();
        pidaiLayoutParams.addRule(isNotSpecialPlatform ? RelativeLayout.ALIGN_PARENT_LEFT
                : RelativeLayout.ALIGN_PARENT_RIGHT);
        pidaiLayoutParams.leftMargin = isNotSpecialPlatform ?
                BBSDensityUtil.dip2px(activity, 16f) : 0;
        pidaiLayoutParams.rightMargin = isNotSpecialPlatform ?
                0 : BBSDensityUtil.dip2px(activity, 24f);
        pidaiLayoutParams.bottomMargin = BBSDensityUtil.dip2px(activity,
                isNotSpecialPlatform ? 26f : 32f);
        piaoDaiLayout.setLayoutParams(pidaiLayoutParams);
    }

    private void onSearchClick(View v) {
        // Each tap is reported to two tracking channels before the presenter handles it;
        // onSignClick does the same for sign-in.
        PointSDK.track("home_search");
        BBSPointUtils.trackClick("home_search_bar_click");
        presenter.onSearchClick();
    }

    private void onSignClick(View v) {
        PointSDK.track("home_check");
        BBSPointUtils.trackClick("home_sign_up_click");
        presenter.onSignClick();
    }

    private void onRefresh() {
        presenter.onPullRefresh();
    }

    private void onAgreeProtocol() {
        presenter.agreeProtocol();
        // Passing false only hides the protocol view and starts no agreement request.
        setProtocolVisible(false);
    }

    @SuppressWarnings("unused")
    private void onBackClick(View view) {
        presenter.getActivity().finish();
    }

    private void initAdapters() {
        // Each sub-adapter is given the multipart adapter it belongs to, and the list order below
        // is the on-screen order of the sections.
        multipartAdapter = new BBSMultipartAdapter();
        buttonAdapter = new BBSHomeTabSdkModeButtonAdapter(multipartAdapter,buttonTypes);
        topicAdapter = new BBSHomeTabTopicAdapter(multipartAdapter);
        tagAdapter = new BBSHomeTabTagAdapter(multipartAdapter);
        feedsAdapter = new BBSHomeTabFeedsAdapter(multipartAdapter);
        footerAdapter = new BBSHomeTabFooterAdapter(multipartAdapter);

        List<BBSMultipartAdapter.SubAdapter> subAdapters = new ArrayList<>();

        subAdapters.add(buttonAdapter);
        subAdapters.add(topicAdapter);
        subAdapters.add(tagAdapter);
        subAdapters.add(feedsAdapter);
        subAdapters.add(footerAdapter);

        multipartAdapter.setSubAdapters(subAdapters);
    }

    @Override
    public void setSignStatus(boolean isSign) {
        signAndSearchView.setSignStatus(isSign);
    }

    @Override
    public void setTopic(BBSTopic topic) {
        topicAdapter.setTopic(topic);
    }

    @Override
    public BBSTopic getTopic() {
        return topicAdapter.getTopic();
    }

    @Override
    public void setTopicLoading(boolean b) {
        topicAdapter.setLoading(b);
    }

    @Override
    public void setTagData(BBSHomeTabTagData data) {
        tagAdapter.setData(data);
    }

    @Override
    public BBSHomeTabTagData getTagData() {
        return tagAdapter.getData();
    }

    @Override
    public void setTagsLoading(boolean b) {
        tagAdapter.setLoading(b);
    }

    @Override
    public void setFeedsData(BBSHomeTabFeedsData data) {
        feedsAdapter.setFeedsData(data);
    }

    @Override
    public BBSHomeTabFeedsData getFeedsData() {
        return feedsAdapter.getFeedsData();
    }

    @Override
    public void setFeedsLoading(boolean b) {
        feedsAdapter.setFeedsHighlighted(b);
    }

    @Override
    public void startRefreshing() {
        // Checks first so repeated calls leave a running spinner untouched; stopRefreshing does
        // the same in reverse.
        if (refreshLayout.isRefreshing() == false) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopRefreshing() {
        if (refreshLayout.isRefreshing() == true) {
            refreshLayout.setRefreshing(false);
        }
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
    public void notifyFeedsAppended() {
        // Refreshes the whole multipart adapter, every section, not only the appended rows.
        multipartAdapter.notifyDataSetChanged();
    }


    @Override
    public void setFeedTips(BBSHomeTabFeedsTipsData data) {
        feedsAdapter.setTipsData(data);
    }

    @Override
    public void setFeedTipsLoading(boolean b) {
        feedsAdapter.setTipsFlag(b);
    }

    @Override
    public void showNewFeedsCount(int number) {

        // Nothing is shown for zero or negative counts, or before the layout exists.
        if (number <= 0 || rootView == null) {
            return;
        }

        final Context context = rootView.getContext();

        // For a count of 5 the text reads 已更新5条内容.
        final String numberStr = "已更新" + number + "条内容";

        // Sizes are dp converted to pixels for this screen: a 150x30dp pill whose corner radius is
        // half its height, e.g. 90px tall at 3x density gives a 45px radius and fully round ends.
        final int toastWidth = BBSDensityUtil.dip2px(context, 150f);
        final int toastHeight = BBSDensityUtil.dip2px(context, 30f);
        final int fromYOffset = -BBSDensityUtil.dip2px(context, 8f);
        final int toYOffset = BBSDensityUtil.dip2px(context, 8f);


        final TextView toast = new TextView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(BBSResourcesCompat.getColor(R.color.bbs_global_primary_color, context));
        bg.setCornerRadius(toastHeight / 2);

        toast.setLayoutParams(new ViewGroup.LayoutParams(toastWidth, toastHeight));
        toast.setText(numberStr);
        toast.setTextSize(14);
        toast.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER);
        toast.setBackground(bg);

        // addView converts the plain ViewGroup params into RelativeLayout params, which lets the
        // cast below succeed and the centering and below-divider rules be added.
        rootView.addView(toast);

        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) toast.getLayoutParams());
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.divider);
        toast.setLayoutParams(layoutParams);

        // Starts transparent, then fades to 0.8 alpha while sliding from 8dp above its spot to 8dp
        // below, both over 400ms.
        toast.setAlpha(0f);
        ObjectAnimator animAlphaIn = ObjectAnimator.ofFloat(toast, "Alpha", 0f, 0.8f);
        animAlphaIn.setDuration(400);
        ObjectAnimator animSlideIn = ObjectAnimator.ofFloat(toast, "TranslationY", fromYOffset, toYOffset);
        animSlideIn.setDuration(400);
        animAlphaIn.start();
        animSlideIn.start();

        // Timeline: 400ms in, the reverse animation is scheduled at 1600ms, and removal follows
        // 500ms after that, about 2100ms in all; the 500ms wait outlasts the 400ms fade, so the
        // view is removed only after it is invisible.
        AndroidSchedulers.mainThread().createWorker().schedule(
                () -> {
                    ObjectAnimator animAlphaOut = ObjectAnimator.ofFloat(toast, "Alpha", 0.8f, 0f);
                    animAlphaOut.setDuration(400);
                    ObjectAnimator animSlideOut = ObjectAnimator.ofFloat(toast, "TranslationY", toYOffset, fromYOffset);
                    animSlideOut.setDuration(400);
                    animAlphaOut.start();
                    animSlideOut.start();
                    AndroidSchedulers.mainThread().createWorker().schedule(
                            () -> {
                                // Removes the view only if it still has a parent.
                                if (toast.getParent() != null && toast.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) toast.getParent()).removeView(toast);
                                }
                            }
                            , 500
                            , TimeUnit.MILLISECONDS);
                }
                , 1600
                , TimeUnit.MILLISECONDS
        );
    }

    @Override
    public void setBadgeCount(int index) {
        buttonAdapter.setSelectedIndex(index);
    }

    @Override
    public void setTipsBadgeVisible(boolean show) {
        buttonAdapter.setTipsSelected(show);
    }

    @Override
    public void setClassBadgeVisible(boolean show) {
        buttonAdapter.setClassSelected(show);
    }

    @Override
    public void setProtocolVisible(boolean request) {
        // Always hides first; the view becomes visible again only if requestAgreement emits true.
        protocolView.setVisibility(View.GONE);

        if (request) {
            protocolView.requestAgreement()
                    .subscribe(new BBSSimpleSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            // The emitted item is cast to Boolean, and that value sets the final
                            // visibility.
                            applyAgreeStatus((Boolean) o);
                        }

                        private void applyAgreeStatus(Boolean status) {
                            protocolView.setVisibility(status ? View.VISIBLE : View.GONE);
                        }

                    });
        }
    }

    @Override
    public void onPageHidden() {
        // Folds the floating post button back when the page is hidden.
        postAnimationView.collapse();
    }

    /**
     * Valid only after rootView is inflated in getContentView.
     */
    private View findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

}
