package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSNetWorkUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSProtocolStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSSDKModeHomeTabStatus;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeBlackboard;
import com.lanrovan.android.bbs.sdk.widget.RecyclerButtonView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bookkeeping home: everything loads from the cache first, then from the server; the feed of
 * each group tab is kept, so switching back shows it at once.
 */
class BBSHomeTabPresentImpl implements BBSHomeTabContract.BBSTipsTabPresent {

    private static final String TAG = "BBSHomeTabPresentImpl";
    /**
     * The last tab opens the group list instead of a feed.
     */
    private static final int MORE_GROUPS_ID = -2147483647;

    private final Fragment fragment;
    private final BBSHomeTabContract.BBSTipsTabView view;
    private final BBSHomeTabContract.BBSTipsTabRepository repository;
    private final Map<BBSJzTypeVO.DataBean, BBSHomeTabFeedsData> feedsByType = new HashMap<>();
    private boolean loading;
    private boolean adClosed;
    private long lastRefreshTime;

    BBSHomeTabPresentImpl(Fragment fragment, BBSHomeTabContract.BBSTipsTabView view,
                          BBSHomeTabContract.BBSTipsTabRepository repository) {
        this.fragment = fragment;
        this.view = view;
        this.repository = repository;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Each section loads from the cache first (its failure kept quiet), then from the server.
     */
    @Override
    public void start() {
        loadBanner(true);
        loadTypes(true);
        loadTopic(true);
        loadTips(true);
        loadBanner(false);
        loadTypes(false);
        loadTopic(false);
        loadTips(false);
        loadDaren();
        loadSignState();
        loadTabStatus();
        loadAd();
        checkProtocol();
        waitForLoading();
    }

    @Override
    public void reload() {
        start();
    }

    @Override
    public void refresh() {
        if (loading) {
            return;
        }
        loadBanner(false);
        loadTypes(false);
        loadTopic(false);
        loadTips(false);
        loadDaren();
        waitForLoading();
    }

    private void waitForLoading() {
        repository.observeLoadingDone()
                .doOnSubscribe(() -> {
                    loading = true;
                    view.showRefresh();
                })
                .doAfterTerminate(() -> {
                    loading = false;
                    view.hideRefresh();
                })
                .subscribe(new BBSSimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (!success) {
                            BBSToastGenerator.showRes(BBSNetWorkUtils.isNetworkAvailable(fragment.getActivity())
                                    ? R.string.bbs_hint_net_error : R.string.bbs_hint_no_network);
                        }
                    }
                });
    }

    private void loadBanner(boolean fromCache) {
        if (view.getBanner() == null) {
            view.setBannerLoading(true);
        }
        repository.loadBanner(fromCache).subscribe(new BBSSimpleSubscriber<BBSBannerData>() {
            @Override
            public void onNext(BBSBannerData data) {
                view.setBannerLoading(false);
                view.setBanner(data);
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                if (!fromCache) {
                    view.setBannerLoading(false);
                }
            }
        });
    }

    /**
     * The first tab is selected while none is; the selected tab's feed is then loaded.
     */
    private void loadTypes(boolean fromCache) {
        if (view.getFeeds() == null) {
            view.setFeedsLoading(true);
        }
        repository.loadTypes(fromCache).subscribe(new BBSSimpleSubscriber<BBSJzTypeVO>() {
            @Override
            public void onNext(BBSJzTypeVO types) {
                if (BBSJzTypeVO.isEmpty(types)) {
                    return;
                }
                view.setTypes(types.data);
                BBSJzTypeVO.DataBean selected = view.getSelectedType();
                if (selected == null || !types.data.contains(selected)) {
                    selected = types.data.get(0);
                    view.setType(selected);
                }
                loadFeeds(selected, fromCache);
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                if (!fromCache) {
                    view.setFeedsLoading(false);
                }
            }
        });
    }

    private void loadFeeds(BBSJzTypeVO.DataBean type, boolean fromCache) {
        repository.loadFeeds(type, 0, fromCache).subscribe(new BBSSimpleSubscriber<BBSHomeTabFeedsData>() {
            @Override
            public void onNext(BBSHomeTabFeedsData feeds) {
                feedsByType.put(type, feeds);
                if (type.equals(view.getSelectedType())) {
                    view.setFeedsLoading(false);
                    view.showFeeds(feeds, isFirstType(type));
                    view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
                }
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                if (!fromCache) {
                    view.setFeedsLoading(false);
                }
            }
        });
    }

    private boolean isFirstType(BBSJzTypeVO.DataBean type) {
        return view.getTypes() == null || view.getTypes().isEmpty() || type.equals(view.getTypes().get(0));
    }

    @Override
    public void selectType(BBSJzTypeVO.DataBean type) {
        if (type.id == MORE_GROUPS_ID) {
            BBSNeutronLaunchUtils.launchGroupList(fragment.getActivity());
            return;
        }
        view.setType(type);
        view.refreshTypeBar();
        view.scrollToTypes();
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
        BBSHomeTabFeedsData feeds = feedsByType.get(type);
        view.showFeeds(feeds, isFirstType(type));
        if (feeds == null) {
            view.setFeedsLoading(true);
            loadFeeds(type, false);
        }
    }

    /**
     * The next page starts after the sort id of the last item shown; an empty page is the end.
     */
    @Override
    public void loadMore() {
        BBSHomeTabFeedsData feeds = view.getFeeds();
        BBSJzTypeVO.DataBean type = view.getSelectedType();
        if (loading || type == null || BBSHomeTabFeedsData.isEmpty(feeds)
                || view.getFooterStatus() == BBSFooterHolder.FooterStatus.NO_MORE) {
            return;
        }
        long offset = feeds.data.get(feeds.data.size() - 1).sortId;
        repository.loadFeeds(type, offset, false)
                .doOnSubscribe(() -> loading = true)
                .doAfterTerminate(() -> loading = false)
                .subscribe(new BBSSimpleSubscriber<BBSHomeTabFeedsData>() {
                    @Override
                    public void onNext(BBSHomeTabFeedsData more) {
                        if (BBSHomeTabFeedsData.isEmpty(more)) {
                            view.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
                            return;
                        }
                        feeds.data.addAll(more.data);
                        view.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logError(e);
                        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
                    }
                });
    }

    private void loadTopic(boolean fromCache) {
        if (view.getTopic() == null) {
            view.setTopicLoading(true);
        }
        repository.loadTopic(fromCache).subscribe(new BBSSimpleSubscriber<BBSTopic>() {
            @Override
            public void onNext(BBSTopic topic) {
                view.setTopicLoading(false);
                view.setTopic(topic);
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                if (!fromCache) {
                    view.setTopicLoading(false);
                }
            }
        });
    }

    private void loadTips(boolean fromCache) {
        view.setCallforLoading(true);
        repository.loadTipsFeeds(fromCache).subscribe(new BBSSimpleSubscriber<BBSHomeTabFeedsTipsData>() {
            @Override
            public void onNext(BBSHomeTabFeedsTipsData tips) {
                view.setCallforLoading(false);
                view.setTips(tips);
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
                if (!fromCache) {
                    view.setCallforLoading(false);
                }
            }
        });
    }

    private void loadDaren() {
        view.setDarenLoading(true);
        repository.loadDarenList().subscribe(new BBSSimpleSubscriber<List<BBSTipsTabDarenData.DataBean>>() {
            @Override
            public void onNext(List<BBSTipsTabDarenData.DataBean> daren) {
                view.setDarenLoading(false);
                view.setDaren(daren);
            }

            @Override
            public void onError(Throwable e) {
                view.setDarenLoading(false);
            }
        });
    }

    private void loadSignState() {
        repository.loadSignInState(false).subscribe(new BBSSimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean signed) {
                view.setSigned(signed);
            }
        });
    }

    /**
     * Badges only for a logged-in user on the normal platforms.
     */
    private void loadTabStatus() {
        if (!BBSLibConfig.isNotSpecialPlatform() || !BBSLoginStateUtils.isLogin()) {
            view.setShowBadge(false);
            view.setTipsHighlight(false);
            return;
        }
        BBSRemoteClient.fetchSdkModeHomeTabStatus(RecyclerButtonView.getLastTipsClickTime(), RecyclerButtonView.getLastClassClickTime())
                .subscribe(new BBSSimpleSubscriber<BBSSDKModeHomeTabStatus>() {
                    @Override
                    public void onNext(BBSSDKModeHomeTabStatus status) {
                        view.selectButton(status.getData().getSelection());
                        view.setTipsHighlight(status.getData().isTipsBadgeVisible());
                        view.setShowBadge(status.getData().getBadgeCount() > 0);
                    }
                });
    }

    private void loadAd() {
        repository.loadPiaoDai().subscribe(new BBSSimpleSubscriber<BBSPiaoDaiData>() {
            @Override
            public void onNext(BBSPiaoDaiData data) {
                if (BBSPiaoDaiData.isEmpty(data)) {
                    view.setPiaodaiVisibility(View.GONE);
                    return;
                }
                // An ad closed here, or closed on another tab, stays closed.
                if (adClosed || TextUtils.equals(BBSHomeBlackboard.closedAdId, data.data.id)) {
                    return;
                }
                view.setPiaodaiVisibility(View.VISIBLE);
                view.showPiaodai(data.data, v -> BBSLibLaunchUtils.openUrl(fragment.getActivity(), data.data.url), v -> {
                    adClosed = true;
                    BBSHomeBlackboard.setClosedAdId(data.data.id);
                    view.setPiaodaiVisibility(View.GONE);
                });
            }

            @Override
            public void onError(Throwable e) {
                view.setPiaodaiVisibility(View.GONE);
            }
        });
    }

    /**
     * The protocol is asked for only on the normal platforms, from a user not logged in.
     */
    private void checkProtocol() {
        view.setProtocolVisible(false);
        if (!BBSLibConfig.isNotSpecialPlatform() || BBSLibConfig.isLoggedIn()) {
            return;
        }
        BBSRemoteClient.fetchProtocolStatus().subscribe(new BBSSimpleSubscriber<BBSProtocolStatus>() {
            @Override
            public void onNext(BBSProtocolStatus status) {
                view.setProtocolVisible(!status.isAgreed());
            }
        });
    }

    @Override
    public void agreeProtocol() {
        BBSRemoteClient.updateProtocolStatus(true).subscribe(new BBSSimpleSubscriber<>());
        view.setProtocolVisible(false);
    }

    @Override
    public void onResume() {
        refreshIfDue();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshIfDue();
        }
    }

    /**
     * Coming back to the page refreshes sign-in, badges and the ad, at most every 300 ms.
     */
    private void refreshIfDue() {
        if (System.currentTimeMillis() - lastRefreshTime < 300) {
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        loadSignState();
        loadTabStatus();
        loadAd();
    }

    private void logError(Throwable e) {
        if (e != null) {
            Log.d(TAG, e.toString());
        }
    }
}
