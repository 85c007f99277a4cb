package com.lanrovan.android.bbs.sdk.hometab;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

import rx.Observable;

/**
 * The community home tab: sign-in and search, entry buttons, topics, groups, the feed with its
 * recommended questions, the ribbon ad and the protocol prompt.
 */
interface BBSHomeTabContract {

    interface BBSHomeTabView extends BBSBaseView {

        View getContentView();

        void scrollToTop();

        void showAd(BBSPiaoDaiData.DataBean data, View.OnClickListener onClickListener, View.OnClickListener onCloseClickListener);

        void setAdVisibility(int visibility);

        void setSignStatus(boolean isSign);

        void setTopic(BBSTopic topic);

        BBSTopic getTopic();

        void setTopicLoading(boolean loading);

        void setTagData(BBSHomeTabTagData data);

        BBSHomeTabTagData getTagData();

        void setTagsLoading(boolean loading);

        void setFeedsData(BBSHomeTabFeedsData data);

        BBSHomeTabFeedsData getFeedsData();

        void setFeedsLoading(boolean loading);

        void startRefreshing();

        void stopRefreshing();

        void setFooterStatus(BBSFooterHolder.FooterStatus status);

        BBSFooterHolder.FooterStatus getFooterStatus();

        void notifyFeedsAppended();

        void setFeedTips(BBSHomeTabFeedsTipsData data);

        void setFeedTipsLoading(boolean loading);

        void showNewFeedsCount(int number);

        void setBadgeCount(int count);

        void setTipsBadgeVisible(boolean visible);

        void setClassBadgeVisible(boolean visible);

        void setProtocolVisible(boolean visible);

        void onPageHidden();
    }

    interface BBSHomeTabPresenter extends BBSBasePresenter {
        Activity getActivity();

        Fragment getFragment();

        void openTips();

        void openClass();

        void onSearchClick();

        void onSignClick();

        void onPageResume();

        void onPageStop();

        void onHiddenChanged(boolean hidden);

        void onPullRefresh();

        void reload();

        void loadMore();

        void agreeProtocol();
    }

    interface BBSHomeTabRepository {
        /**
         * Guards the shown tags and feeds while a new answer replaces them.
         */
        Object LOCK = new Object();

        Observable<Boolean> getSignStatus(boolean fromCache);

        Observable<BBSTopic> getTopic(boolean fromCache);

        Observable<BBSHomeTabTagData> getTagData(boolean fromCache);

        Observable<BBSHomeTabFeedsTipsData> getFeedsTips(boolean fromCache);

        Observable<BBSHomeTabFeedsData> getFeeds(boolean fromCache);

        Observable<BBSHomeTabFeedsData> loadMoreFeeds(long noteId);

        /**
         * Answers once, when the requests now running are all done: true when none failed.
         */
        Observable<Boolean> observeRequestsFinished();

        Observable<BBSPiaoDaiData> getPiaoDai();
    }
}
