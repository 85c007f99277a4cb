/*
 * Drives the community home page. It asks the repository for topic, tags, feeds, feed tips, sign
 * status and an ad, fetches badge and protocol state from the remote client, and pushes each
 * result into the view. start runs most loads twice, first with true flags whose errors are
 * ignored and then with false flags. It then listens on repository.observeRequestsFinished to stop
 * the refresh spinner. A shared refreshing flag, set while a full load, pull refresh or page load
 * is running, keeps pull refresh and loadMore from overlapping with them. Feed lists are
 * deduplicated by id before and after merging.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import android.app.Activity;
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
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSProtocolStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSSDKModeHomeTabStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.widget.RecyclerButtonView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @描述 社区首页presenter
 */
class BBSHomeTabPresenterImpl implements BBSHomeTabContract.BBSHomeTabPresenter {
    private static final String TAG = "BBSHomeTabPresenterImpl";
    private BBSHomeTabContract.BBSHomeTabView view;
    private BBSHomeTabContract.BBSHomeTabRepository repository;
    private Fragment fragment;
    /**
     * True from subscription until termination of the start, pull-refresh and load-more streams;
     * onPullRefresh and loadMore return early while it is set.
     */
    private boolean refreshing;
    /**
     * Time in ms of the last refreshIfDue that ran; it starts at 0, so the first call always
     * passes the 300 ms check.
     */
    private long lastRefreshTime;
    /**
     * Set when the user closes the ad; once true, every later ad result returns before changing
     * visibility.
     */
    private boolean adClosed;

    BBSHomeTabPresenterImpl(Fragment fragment, BBSHomeTabContract.BBSHomeTabView view,
            BBSHomeTabContract.BBSHomeTabRepository repository) {
        this.fragment = fragment;
        this.view = view;
        this.repository = repository;
    }

    @Override public void start() {
        // Badges are zeroed first, so counts shown before a reload do not stay on screen while
        // loadTabStatus runs.
        resetViews();
        // First pass: true goes to the repository and true for onlyIfNotInitialized, so a failure
        // here leaves the loading indicators for the second pass to settle.
        loadHeaderVisibility(true, true);
        loadTopic(true, true);
        loadTags(true, true);
        loadFeeds(true, true);
        loadFeedTips(true, true);
        view.startRefreshing();
        // Second pass: with false flags, a failure clears the matching loading indicator, and a
        // non-empty feed result also reports how many items are new.
        loadTopic(false, false);
        loadTags(false, false);
        loadFeeds(false, false);
        loadFeedTips(false, false);
        loadHomeAd();
        loadTabStatus();
        // refreshing is set on subscribe and cleared after termination; onRefreshResult toasts on
        // an invalid result and always stops the spinner.
        repository.observeRequestsFinished().doOnSubscribe(this::beginRefresh).doAfterTerminate(this::endRefresh).subscribe(this::onRefreshResult);
        checkProtocolStatus();
    }

    private void beginRefresh() {
        refreshing = true;
    }

    private void endRefresh() {
        refreshing = false;
    }

    private void onRefreshResult(Boolean isResultValid) {
        if (!isResultValid) {
            showNetworkError();
        }
        view.stopRefreshing();
    }

    private void checkProtocolStatus() {
        // Hidden first and shown again only when the fetched status is not agreed; the fetch runs
        // only when isNotSpecialPlatform is true and nobody is logged in.
        view.setProtocolVisible(false);
        if (!BBSLibConfig.isNotSpecialPlatform() || BBSLibConfig.isLoggedIn()) {
            return;
        }
        BBSRemoteClient.fetchProtocolStatus().subscribe(new BBSSimpleSubscriber<BBSProtocolStatus>() {
            @Override public void onNext(BBSProtocolStatus status) {
                view.setProtocolVisible(!status.isAgreed());
            }
        });
    }

    private void showNetworkError() {
        // Picks the toast: the net-error text when a network is available, the no-network text
        // otherwise.
        if (BBSNetWorkUtils.isNetworkAvailable(fragment.getActivity())) {
            BBSToastGenerator.showRes(R.string.bbs_hint_net_error);
        } else {
            BBSToastGenerator.showRes(R.string.bbs_hint_no_network);
        }
    }

    /**
     * Removes, in place, each entry whose id was already seen, keeping the first occurrence and
     * the list order, and returns the same object. Null, null-data or empty input comes back
     * unchanged. Example: ids a, b, a, c become a, b, c.
     */
    private BBSHomeTabFeedsData removeDuplicateFeeds(BBSHomeTabFeedsData feedsData) {
        if (feedsData == null || feedsData.data == null || feedsData.data.size() == 0) {
            return feedsData;
        }
        List<BBSHomeTabFeedsData.DataBean> feeds = feedsData.data;
        Map map = new HashMap<>();
        Iterator<BBSHomeTabFeedsData.DataBean> it = feeds.iterator();
        while (it.hasNext()) {
            BBSHomeTabFeedsData.DataBean tmp = it.next();
            // The map only ever holds true, so this is a seen-before check; removing through the
            // iterator lets the list shrink during the walk.
            if (map.get(tmp.id) != null && (boolean) map.get(tmp.id)) {
                it.remove();
            } else {
                map.put(tmp.id, true);
            }
        }
        return feedsData;
    }

    @Override public Activity getActivity() {
        return fragment.getActivity();
    }

    @Override public Fragment getFragment() {
        return fragment;
    }

    @Override public void openTips() {
        BBSNeutronLaunchUtils.launchTipsPage(getActivity());
    }

    @Override public void openClass() {
        BBSNeutronLaunchUtils.launchClassPage(getActivity());
    }

    @Override public void onSearchClick() {
        BBSNeutronLaunchUtils.launchSearch(getActivity());
    }

    @Override public void onSignClick() {
        BBSNeutronLaunchUtils.launchSign(getActivity());
    }

    @Override public void onPageResume() {
        refreshIfDue();
    }

    @Override public void onPageStop() {
        view.onPageHidden();
    }

    @Override public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            view.onPageHidden();
        } else {
            refreshIfDue();
        }
    }

    // 两次刷新至少间隔 300 毫秒
    private void refreshIfDue() {
        // Example: a resume at 1000 ms followed by an un-hide at 1200 ms runs only once, since 200
        // is below 300.
        if (System.currentTimeMillis() - lastRefreshTime < 300) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        // Only header, tags, ad and badges are refreshed here; topic, feeds and feed tips keep
        // their current data.
        loadHeaderVisibility(false, false);
        loadTags(false, false);
        loadHomeAd();
        loadTabStatus();
    }

    private void loadHomeAd() {
        repository.getPiaoDai().subscribe(new BBSSimpleSubscriber<BBSPiaoDaiData>() {
            @Override public void onNext(BBSPiaoDaiData data) {
                // Empty ad data hides the ad area.
                if (BBSPiaoDaiData.isEmpty(data)) {
                    view.setAdVisibility(View.GONE);
                } else {
                    // Parsed as adClosed || (closedAdId non-empty && equal to this ad's id);
                    // returning here leaves the current visibility unchanged.
                    if (adClosed || !TextUtils.isEmpty(BBSHomeBlackboard.closedAdId)
                            && BBSHomeBlackboard.closedAdId.equals(data.data.id)) {
                        return;
                    }
                    view.setAdVisibility(View.VISIBLE);
                    final String url = data.data.url;
                    // The same url goes to both tracking APIs on click and on close: as "adurl" to
                    // PointSDK and as "bbs_url" to BBSPointUtils.
                    Map map = new HashMap();
                    map.put("adurl", url);
                    BBSPointUtils.PointParamBuilder builder =
                            new BBSPointUtils.PointParamBuilder().put("bbs_url", url);
                    view.showAd(data.data, v -> {
                        PointSDK.onEvent("home_ad_click", map);
                        BBSPointUtils.trackEvent("home_ad_click", builder.build());
                        BBSLibLaunchUtils.openUrl(getActivity(), url);
                    }, v -> {
                        PointSDK.onEvent("home_ad_close", map);
                        BBSPointUtils.trackEvent("home_ad_close", builder.build());
                        // Closing sets both the in-memory flag and the ad id on BBSHomeBlackboard,
                        // which the check above reads on later results.
                        adClosed = true;
                        BBSHomeBlackboard.setClosedAdId(data.data.id);
                        view.setAdVisibility(View.GONE);
                    });
                }
            }

            @Override public void onError(Throwable e) {
                // Any error hides the ad.
                view.setAdVisibility(View.GONE);
            }
        });
    }

    /**
     * useLocal goes straight to repository.getSignStatus; a failure sets the sign status to false
     * unless onlyIfNotInitialized is true.
     */
    private void loadHeaderVisibility(boolean useLocal, boolean onlyIfNotInitialized) {
        repository.getSignStatus(useLocal).subscribe(new BBSSimpleSubscriber<Boolean>() {
            @Override public void onNext(Boolean visibility) {
                view.setSignStatus(visibility);
            }

            @Override public void onError(Throwable e) {
                logError(e);
                if (onlyIfNotInitialized) {
                    return;
                }
                view.setSignStatus(false);
            }
        });
    }

    private void loadFeedTips(boolean useLocal, boolean onlyIfNotInitialized) {
        repository.getFeedsTips(useLocal).subscribe(new BBSSimpleSubscriber<BBSHomeTabFeedsTipsData>() {
            @Override public void onNext(BBSHomeTabFeedsTipsData data) {
                view.setFeedTipsLoading(false);
                view.setFeedTips(data);
            }

            @Override public void onError(Throwable e) {
                logError(e);
                if (onlyIfNotInitialized) {
                    return;
                }
                view.setFeedTipsLoading(false);
            }
        });
    }

    private void loadFeeds(boolean clearBefore, boolean onlyIfNotInitialized) {
        // The loading state is set only when the view holds no feed data yet.
        if (view.getFeedsData() == null) {
            view.setFeedsLoading(true);
        }
        repository.getFeeds(clearBefore).subscribe(new BBSSimpleSubscriber<BBSHomeTabFeedsData>() {
            @Override public void onNext(BBSHomeTabFeedsData feedsData) {
                // Holds the repository's LOCK, which loadTags also takes, while the view's feed
                // data is read and replaced.
                synchronized (BBSHomeTabContract.BBSHomeTabRepository.LOCK) {
                    // The previous list is captured before setFeedsData replaces it, so it can be
                    // used to count how many incoming items are new.
                    BBSHomeTabFeedsData originalData = view.getFeedsData();
                    feedsData = removeDuplicateFeeds(feedsData);
                    view.setFeedsLoading(false);
                    view.setFeedsData(feedsData);
                    if (!clearBefore && !BBSHomeTabFeedsData.isEmpty(feedsData)) {
                        if (!BBSHomeTabFeedsData.isEmpty(originalData)) {
                            // Example: 10 shown items and 5 incoming, 3 of which share ids with
                            // shown ones, give 15 entries, then 12 after deduplication, so growth
                            // is 2.
                            int included = originalData.data.size();
                            originalData.data.addAll(feedsData.data);
                            originalData = removeDuplicateFeeds(originalData);
                            int growth = originalData.data.size() - included;
                            view.showNewFeedsCount(growth);
                        } else {
                            // With nothing shown before, every incoming item counts as new.
                            view.showNewFeedsCount(feedsData.data.size());
                        }
                    }
                }
            }

            @Override public void onError(Throwable e) {
                logError(e);
                if (onlyIfNotInitialized) {
                    return;
                }
                view.setFeedsLoading(false);
            }
        });
    }

    /**
     * 登录后加载首页入口按钮的提示状态，未登录时清零
     */
    private void loadTabStatus() {
        // Badges are zeroed and nothing is fetched when isNotSpecialPlatform is false or the user
        // is not logged in.
        if (!BBSLibConfig.isNotSpecialPlatform() || !BBSLoginStateUtils.isLogin()) {
            view.setBadgeCount(0);
            return;
        }
        // Sends the last click times of the tips and class buttons; the reply sets the total badge
        // count and both button badges.
        BBSRemoteClient.fetchSdkModeHomeTabStatus(RecyclerButtonView.getLastTipsClickTime(), RecyclerButtonView.getLastClassClickTime()).subscribe(new BBSSimpleSubscriber<BBSSDKModeHomeTabStatus>() {
            @Override public void onNext(BBSSDKModeHomeTabStatus status) {
                view.setBadgeCount(status.getData().getBadgeCount());
                view.setTipsBadgeVisible(status.getData().isTipsBadgeVisible());
                view.setClassBadgeVisible(status.getData().isClassBadgeVisible());
            }
        });
    }

    private void resetViews() {
        view.setBadgeCount(0);
        view.setTipsBadgeVisible(false);
        view.setClassBadgeVisible(false);
    }

    private void loadTags(boolean clearBefore, boolean onlyIfNotInitialized) {
        if (view.getTagData() == null) {
            view.setTagsLoading(true);
        }
        repository.getTagData(clearBefore).subscribe(new BBSSimpleSubscriber<BBSHomeTabTagData>() {
            @Override public void onNext(BBSHomeTabTagData tagData) {
                synchronized (BBSHomeTabContract.BBSHomeTabRepository.LOCK) {
                    // Sorts by descending weight: weights 3, 7, 5 become 7, 5, 3. A null list is
                    // left as it is.
                    if (tagData.data.maybeLikeTags != null) {
                        Collections.sort(tagData.data.maybeLikeTags, (o1, o2) -> o2.weight - o1.weight);
                    }
                    view.setTagsLoading(false);
                    view.setTagData(tagData);
                }
            }

            @Override public void onError(Throwable e) {
                logError(e);
                if (onlyIfNotInitialized) {
                    return;
                }
                view.setTagsLoading(false);
            }
        });
    }

    private void loadTopic(boolean clearBefore, boolean onlyIfNotInitialized) {
        // Same loading-state rule as loadFeeds: the indicator is set only while no topic is held.
        if (view.getTopic() == null) {
            view.setTopicLoading(true);
        }
        repository.getTopic(clearBefore).subscribe(new BBSSimpleSubscriber<BBSTopic>() {
            @Override public void onNext(BBSTopic topic) {
                view.setTopicLoading(false);
                view.setTopic(topic);
            }

            @Override public void onError(Throwable e) {
                logError(e);
                if (onlyIfNotInitialized) {
                    return;
                }
                view.setTopicLoading(false);
            }
        });
    }

    @Override public void onPullRefresh() {
        // The drag event is recorded even when the refresh is skipped because another load is
        // running.
        PointSDK.onEvent("home_drag");
        if (refreshing) {
            return;
        }
        // Reruns the second-pass loads of start, without the first true-flag pass, the sign-status
        // load or the protocol check.
        loadTopic(false, false);
        loadTags(false, false);
        loadFeeds(false, false);
        loadFeedTips(false, false);
        loadHomeAd();
        loadTabStatus();
        // While this stream is open, refreshing blocks loadMore and further pulls; after it ends,
        // the footer is set to LOADING and the flag is cleared.
        repository.observeRequestsFinished().doOnSubscribe(this::beginDrag).doAfterTerminate(this::showDragLoading).doAfterTerminate(this::endDrag)
                .subscribe(this::onDragResult);
    }

    private void beginDrag() {
        refreshing = true;
    }

    private void showDragLoading() {
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    private void endDrag() {
        refreshing = false;
    }

    private void onDragResult(Boolean isResultValid) {
        if (!isResultValid) {
            showNetworkError();
        }
        view.stopRefreshing();
    }

    @Override public void reload() {
        // A reload is a full restart, including the badge reset and the protocol check.
        start();
    }

    @Override public void loadMore() {
        PointSDK.onEvent("home_flip");
        // Paging is skipped while any load runs, when the footer says NO_MORE, or when no feeds
        // are shown.
        if (refreshing || view.getFeedsData() == null
                || view.getFooterStatus() == BBSFooterHolder.FooterStatus.NO_MORE || view.getFeedsData().data == null
                || view.getFeedsData().data.size() == 0) {
            return;
        }
        // The sortId of the last shown item is the cursor for the next page.
        long lastItemId = view.getFeedsData().data.get(view.getFeedsData().data.size() - 1).sortId;
        // On subscribe the footer shows LOADING and refreshing is set; refreshing is cleared when
        // the request ends, with or without an error.
        repository.loadMoreFeeds(lastItemId).doOnSubscribe(this::showFlipLoading).doOnSubscribe(this::beginFlip).doAfterTerminate(this::endFlip)
                .subscribe(new BBSSimpleSubscriber<BBSHomeTabFeedsData>() {
                    @Override public void onNext(BBSHomeTabFeedsData moreFeeds) {
                        if (moreFeeds != null && moreFeeds.data != null) {
                            if (view.getFeedsData() != null && view.getFeedsData().data != null) {
                                int originalSize = view.getFeedsData().data.size();
                                // Example: 20 shown items plus a page of 10 new ones give 30, and
                                // the footer stays LOADING; an empty or all-duplicate page leaves
                                // 20 and sets NO_MORE.
                                view.getFeedsData().data.addAll(moreFeeds.data);
                                removeDuplicateFeeds(view.getFeedsData());
                                if (originalSize == view.getFeedsData().data.size()) {
                                    view.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
                                } else {
                                    view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
                                }
                                // The list was extended in place, so the view is told that items
                                // were appended.
                                view.notifyFeedsAppended();
                            }
                        }
                    }
                });
    }

    private void showFlipLoading() {
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
    }

    private void beginFlip() {
        refreshing = true;
    }

    private void endFlip() {
        refreshing = false;
    }

    @Override public void agreeProtocol() {
        // The request's result is ignored; the banner is hidden at once whether or not the update
        // succeeds.
        BBSRemoteClient.updateProtocolStatus(true).subscribe(new BBSSimpleSubscriber<Object>());
        view.setProtocolVisible(false);
    }

    private void logError(Throwable throwable) {
        // Null errors are skipped; other errors are logged at debug level.
        if (throwable != null) {
            Log.d(TAG, throwable.toString());
        }
    }
}
