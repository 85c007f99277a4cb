/*
 * Drives the tips tab. It pulls the banner, the question types with their feeds, a list of people
 * and, in grey mode, a sign flag, a tab-button selection and a strip ad from the repository, then
 * pushes each result into the view. Feeds are cached per question type in two mirrored maps, so
 * switching type shows cached data and paging can find the type of the list on screen. One loading
 * flag is set and cleared around repository.waitForLoading and around each load-more request, and
 * it keeps refresh and load-more from overlapping. Grey mode skips the banner and adds throttled
 * work on resume and un-hide.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSNetWorkUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSSDKModeHomeTabStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeBlackboard;
import com.lanrovan.android.bbs.sdk.tipstab.daren.DaRenListRepository;
import com.lanrovan.android.bbs.sdk.widget.RecyclerButtonView;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

class BBSTipsTabPresentImpl implements BBSTipsTabContract.BBSTipsTabPresent {

    private static final String TAG = "BBSTipsTabPresentImpl";

    private BBSTipsTabContract.BBSTipsTabView view;

    private BBSTipsTabContract.BBSTipsTabRepository repository;

    /**
     * Both maps are filled together in cacheFeeds and mirror each other. loadMore reads feedToType
     * and onTypeSelected reads typeToFeeds. Entries are put here but never removed.
     */
    private Map<BBSTipsTabFeedsData, BBSQuestionType.DataBean> feedToType = new HashMap<>();

    private Map<BBSQuestionType.DataBean, BBSTipsTabFeedsData> typeToFeeds = new HashMap<>();

    /**
     * Time in epoch milliseconds of the last throttledRefresh that got past the throttle. It
     * starts at zero, so the first call always passes.
     */
    private long lastRefreshTime;

    private boolean isGrey;

    /**
     * True while start's waitForLoading, a refresh or a load-more page is running. refresh and
     * loadMore return early while it is set, but start does not check it.
     */
    private boolean loading;

    private Fragment fragment;

    /**
     * Starts true, so no strip ad is shown until start clears it in grey mode. The close button
     * sets it back to true.
     */
    private boolean adClosed = true;

    BBSTipsTabPresentImpl(Fragment fragment,BBSTipsTabContract.BBSTipsTabView view, BBSTipsTabContract.BBSTipsTabRepository repository, boolean isGrey) {
        this.fragment = fragment;
        this.view = view;
        this.repository = repository;
        this.isGrey = isGrey;
    }

    @Override
    public void start() {

        // Each section is loaded twice. The first pass sets forceRefresh and ignores errors. The
        // second pass uses no force and handles errors, so a failure in the first pass leaves the
        // placeholders for the second pass to settle.
        loadBanner(true, true);
        loadQuestionTypes(true, true);

        //刷新数据
        loadBanner(false, false);
        loadQuestionTypes(false, false);
        loadDaRenList();

        if(isGrey) {
            adClosed = false;
            loadAd();
        }

        //加载提示
        repository.waitForLoading()
                .doOnSubscribe(() -> BBSTipsTabPresentImpl.this.startLoading())
                .doAfterTerminate(() -> BBSTipsTabPresentImpl.this.stopLoading())
                .subscribe(new BBSSimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // A false result is the only failure handled here, and it shows a toast.
                        if (!result) {
                            BBSTipsTabPresentImpl.this.showNetError();
                        }
                    }
                });
    }

    private void startLoading() {
        loading = true;
    }

    private void stopLoading() {
        loading = false;
    }

    private void showNetError() {
        // Chooses between the generic network-error text and the no-network text by checking
        // connectivity through the fragment's activity.
        if (BBSNetWorkUtils.isNetworkAvailable(getFragment().getActivity())) {
            BBSToastGenerator.showRes(R.string.bbs_hint_net_error);
        } else {
            BBSToastGenerator.showRes(R.string.bbs_hint_no_network);
        }
    }

    @Override
    public void reload() {
        // A reload repeats all of start: both load passes, the people list and, in grey mode, the
        // ad with adClosed cleared.
        start();
    }

    @Override
    public void refresh() {
        // Ignored while any load is running. Unlike start, it asks the shared DaRenListRepository
        // to refresh, runs only the non-forced, non-silent pass and ties the refreshing indicator
        // to waitForLoading.
        if (loading) {
            return;
        }

        DaRenListRepository.getInstance().refreshData();
        loadBanner(false, false);
        loadQuestionTypes(false, false);
        loadDaRenList();

        repository.waitForLoading()
                .doOnSubscribe(() -> BBSTipsTabPresentImpl.this.beginRefresh())
                .doAfterTerminate(() -> BBSTipsTabPresentImpl.this.endRefresh())
                .subscribe(new BBSSimpleSubscriber<Boolean>());
    }

    private void beginRefresh() {
        loading = true;
        view.showRefreshing();
        // The footer is reset to LOADING, so a list that reached NO_MORE can page again after a
        // refresh.
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    private void endRefresh() {
        loading = false;
        view.hideRefreshing();
    }

    @Override
    public void onVisibilityChanged(boolean hidden) {
        // Becoming visible goes through the same throttle as onResume. For example, a resume at
        // t=1000 and an un-hide at t=1200 are only 200 ms apart, so the second call is skipped.
        if (hidden) {
            view.playPostAnimation();
        } else {
            throttledRefresh();
        }
    }

    @Override
    public void onTypeSelected(BBSQuestionType.DataBean type) {
        view.scrollToTypes();
        view.setSelectedType(type);
        // Shows the feeds cached for this type, or null if its request has not finished yet.
        // cacheFeeds shows them when they arrive because the type is now selected. The flag is
        // true when the type list is null or empty, or when type is its first entry by reference.
        view.setFeedsData(typeToFeeds.get(type), view.getTypes() == null || view.getTypes().isEmpty() || type == view.getTypes().get(0));
        // The footer is reset, so paging works for the new type even if the previous type ended at
        // NO_MORE.
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onResume() {
        throttledRefresh();
    }

    @Override
    public void onStop() {
        view.playPostAnimation();
    }

    private void throttledRefresh() {
        // Ignore requests that come within 300 ms of the previous one
        if (System.currentTimeMillis() - lastRefreshTime < 300) {
            return;
        }
        // The clock is updated before the grey check, so even a call that does nothing outside
        // grey mode starts a new 300 ms window.
        lastRefreshTime = System.currentTimeMillis();
        if(isGrey) {
            loadTabStatus();
            loadFlag(false, false);
            loadAd();
        }
    }

    private void loadTabStatus() {

        // The selection is fetched only for logged-in users on non-special platforms, using the
        // last click times of the two buttons. Otherwise selection 0 is set directly.
        if(BBSLibConfig.isNotSpecialPlatform()&&BBSLoginStateUtils.isLogin()) {

            BBSRemoteClient.fetchSdkModeHomeTabStatus(RecyclerButtonView.getLastTipsClickTime(), RecyclerButtonView.getLastClassClickTime())
                    .subscribe(new BBSSimpleSubscriber<BBSSDKModeHomeTabStatus>() {
                        @Override
                        public void onNext(BBSSDKModeHomeTabStatus bean) {
                            view.setButtonSelection(bean.getData().getSelection());
                        }
                    });
        } else {
            view.setButtonSelection(0);
        }
    }

    private void loadFlag(boolean forceRefresh, boolean slient) {
        // The only caller passes silent as false, so an error always sets the sign status to
        // false.
        repository.loadSignStatus(forceRefresh)
                .subscribe(new BBSSimpleSubscriber<Boolean>() {

                    @Override
                    public void onNext(Boolean signStatus) {
                        view.setSignStatus(signStatus.booleanValue());
                    }

                    @Override
                    public void onError(Throwable e) {
                        logError(e);
                        if (slient) {
                            return;
                        }
                        view.setSignStatus(false);
                    }
                });
    }

    @Override
    public void loadMore() {
        // NO_MORE stops paging here until refresh or onTypeSelected resets the footer.
        if (loading || view.getFooterStatus() == BBSFooterHolder.FooterStatus.NO_MORE) {
            return;
        }

        // Page on from the last loaded feed of the current list
        if (!BBSTipsTabFeedsData.isEmpty(view.getFeedsData()) && view.getFeedsData().data.size() > 0 && !loading) {
            BBSTipsTabFeedsData feeds = view.getFeedsData();
            BBSTipsTabFeedsData.DataBean lastFeed = feeds.data.get(feeds.data.size() - 1);
            // The type is looked up by the feeds object on screen. A list that never went through
            // cacheFeeds gives null, and that null goes to the repository as is.
            BBSQuestionType.DataBean questionType = feedToType.get(feeds);
            // The id of the last loaded item is the paging key. For example, with 20 items loaded,
            // item 20's id is sent.
            repository.loadFeedsForKeyword(questionType, lastFeed.id)
                    .doOnSubscribe(() -> startLoadMore())
                    .doAfterTerminate(() -> finishLoadMore())
                    .subscribe(new BBSSimpleSubscriber<BBSTipsTabFeedsData>() {

                        @Override
                        public void onNext(BBSTipsTabFeedsData feedsData) {
                            if (!BBSTipsTabFeedsData.isEmpty(feedsData) && feedsData.data.size() != 0) {
                                // If the user switched type while the page was loading, the page
                                // is appended to the list captured for the old type. The new
                                // type's list on screen is left unchanged.
                                if (view.getSelectedType() == questionType) {
                                    view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
                                    view.getFeedsData().data.addAll(feedsData.data);
                                    view.notifyDataChanged();
                                } else {
                                    feeds.data.addAll(feedsData.data);
                                }
                            } else {
                                // An empty page sets NO_MORE. Paging then stops until refresh or
                                // a type switch resets the footer.
                                view.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            logError(e);
                            // On error the footer goes back to LOADING rather than NO_MORE, so a
                            // later scroll retries the same page.
                            view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
                        }
                    });

            return;
        }

    }

    private void startLoadMore() {
        // Called from doOnSubscribe. finishLoadMore runs from doAfterTerminate, so the flag is
        // cleared after both success and error.
        loading = true;
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    private void finishLoadMore() {
        loading = false;
    }

    private void loadBanner(boolean forceRefresh, boolean slient) {

        // Grey mode never loads or shows the banner.
        if (isGrey) {
            return;
        }

        if (view.getBannerData() == null) {
            // setBannerVisible(true) is called only while no banner data exists.
            // setBannerVisible(false) follows data or a non-silent error, so a silent error leaves
            // the state for the next pass.
            view.setBannerVisible(true);
        }
        repository.loadBanner(forceRefresh)
                .subscribe(new BBSSimpleSubscriber<BBSBannerData>() {

                    @Override
                    public void onNext(BBSBannerData data) {
                        view.setBannerVisible(false);
                        view.setBannerData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logError(e);
                        if (slient) {
                            return;
                        }
                        view.setBannerVisible(false);
                    }
                });
    }

    private void loadQuestionTypes(boolean forceRefresh, boolean slient) {
        if (view.getFeedsData() == null) {
            view.setFeedsLoading(true);
        }
        // loadTypes emits the type list. applyQuestionTypes shows it, selects the first type and
        // emits each type. loadFeeds fetches each type's feeds as a one-entry map, and cacheFeeds
        // stores them. Any error ends the whole chain in handleQuestionError, so types whose feeds
        // had not arrived yet stay uncached in that pass.
        repository.loadTypes(forceRefresh)
                .flatMap(this::applyQuestionTypes)
                .flatMap(type -> loadFeeds(forceRefresh, type))
                .subscribe(this::cacheFeeds,
                        error -> handleQuestionError(slient, error));
    }

    private Observable<BBSQuestionType.DataBean> applyQuestionTypes(BBSQuestionType types) {
        if (!BBSQuestionType.isEmpty(types)) {
            view.setTypes(types.data);
            // Every types result selects the first type again, so each load, including a refresh,
            // moves the selection back to it.
            view.setSelectedType(types.data.get(0));
            return Observable.from(types.data);
        } else {
            view.setTypes(null);
            // Nothing is emitted, so no feeds are requested or cached for this result.
            return Observable.empty();
        }
    }

    private Observable<Map> loadFeeds(boolean forceRefresh, BBSQuestionType.DataBean type) {
        return repository.loadFeeds(type, forceRefresh)
                .map(feeds -> toFeedsMap(type, feeds));
    }

    /**
     * Packs one type with its feeds into a raw single-entry map so the pair travels through
     * flatMap as one item. cacheFeeds casts it back.
     */
    private static Map toFeedsMap(BBSQuestionType.DataBean type, BBSTipsTabFeedsData feeds) {
        Map map = new HashMap();
        map.put(type, feeds);
        return map;
    }

    private void cacheFeeds(Map map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<BBSQuestionType.DataBean, BBSTipsTabFeedsData> entry : (Set<Map.Entry<BBSQuestionType.DataBean, BBSTipsTabFeedsData>>) map.entrySet()) {
            BBSQuestionType.DataBean type = entry.getKey();
            BBSTipsTabFeedsData feeds = entry.getValue();
            feedToType.put(feeds, type);
            typeToFeeds.put(type, feeds);
            // Only the selected type, compared by reference, is pushed to the view. The other
            // types wait in the cache for onTypeSelected.
            if (view.getSelectedType() == type) {
                view.setFeedsLoading(false);
                view.setFeedsData(feeds, view.getTypes() == null || view.getTypes().isEmpty() || type == view.getTypes().get(0));
            }
        }
    }

    private void handleQuestionError(boolean slient, Throwable e) {
        logError(e);
        // A silent error keeps the feeds placeholder for the following non-silent pass.
        if (slient) {
            return;
        }
        view.setFeedsLoading(false);
    }

    private void loadDaRenList() {

        repository.loadDarenList()
                .subscribe(new SimpleSubscriber<List<BBSTipsTabDarenData.DataBean>>() {

                    @Override
                    public void onNext(List<BBSTipsTabDarenData.DataBean> data) {
                        int hideSize = 0;
                        // Hidden entries are counted but still passed on. For example, 8 entries
                        // with 3 hidden leave 5 visible, which is below 6, so an empty list is
                        // set. With 6 or more visible, the full list is set.
                        for (BBSTipsTabDarenData.DataBean daren : data) {
                            if (daren.hidden) {
                                hideSize++;
                            }
                        }

                        if (data.size() - hideSize >= 6) {
                            view.setDarenList(data);
                        } else {
                            view.setDarenList(new ArrayList<>());
                        }

                        view.setDarenVisible(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // setDarenVisible(false) runs after both success and error.
                        view.setDarenVisible(false);
                    }
                });
    }

    private void logError(Throwable t) {
        if (t != null) {
            Log.d(TAG, t.toString());
        }
    }

    private void loadAd() {

        repository.loadPiaoDai()
                .subscribe(new BBSSimpleSubscriber<BBSPiaoDaiData>() {
                    @Override
                    public void onNext(BBSPiaoDaiData bbsPiaoDaiData) {
                        if (BBSPiaoDaiData.isEmpty(bbsPiaoDaiData)) {
                            // Empty ad data hides the strip.
                            view.setPiaodaiVisibility(View.GONE);
                            return;
                        } else {
                            //已经点了关闭或者已经隐藏过了，不弹出
                            if (adClosed || !TextUtils.isEmpty(BBSHomeBlackboard.closedAdId) && BBSHomeBlackboard.closedAdId.equals(bbsPiaoDaiData.data.id)) {
                                return;
                            }

                            // adClosed is true at construction and after a close, and only start
                            // in grey mode clears it. closedAdId in BBSHomeBlackboard keeps the
                            // closed ad's id after that reset, so the same ad stays hidden while a
                            // different id can still show.
                            view.setPiaodaiVisibility(View.VISIBLE);
                            String url = bbsPiaoDaiData.data.url;
                            // The same one-key map holding the ad URL is sent with both the click
                            // event and the close event.
                            Map<String, String> viewClickKey = new HashMap<>();
                            viewClickKey.put("adurl", url);
                            view.showPiaoDai(bbsPiaoDaiData.data,
                                    v -> onAdClick(viewClickKey, url, v),
                                    v -> onAdClose(viewClickKey, bbsPiaoDaiData, v));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setPiaodaiVisibility(View.GONE);
                    }

                    private void onAdClick(Map<String, String> viewClickKey, String url, View v) {
                        PointSDK.trackEvent("home_ad_click", viewClickKey);
                        BBSLibLaunchUtils.openUrl(fragment.getActivity(), url);
                    }

                    private void onAdClose(Map<String, String> viewClickKey, BBSPiaoDaiData bbsPiaoDaiData, View v) {
                        PointSDK.trackEvent("home_ad_close", viewClickKey);
                        // Setting adClosed and recording the id keeps later loadAd calls from
                        // showing the ad again until start runs, and the recorded id then still
                        // blocks this same ad.
                        adClosed = true;
                        BBSHomeBlackboard.setClosedAdId(bbsPiaoDaiData.data.id);
                        view.setPiaodaiVisibility(View.GONE);
                    }
                });
    }
}
