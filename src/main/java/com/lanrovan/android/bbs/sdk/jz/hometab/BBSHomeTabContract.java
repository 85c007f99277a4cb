package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

import java.util.List;

import rx.Observable;

/**
 * The community home of the bookkeeping app: search, banner, entry buttons, group tabs with the
 * feed of each, experts, topics, questions calling for answers, the ribbon ad and the protocol.
 */
public interface BBSHomeTabContract {

    interface BBSTipsTabView extends BBSBaseView {

        View getView();

        void notifyDataChanged();

        void scrollToTop();

        void showPiaodai(BBSPiaoDaiData.DataBean data, View.OnClickListener clickImageListener,
                         View.OnClickListener clickCloseListener);

        void setPiaodaiVisibility(int visibility);

        BBSBannerData getBanner();

        void setBanner(BBSBannerData data);

        void setBannerLoading(boolean loading);

        BBSHomeTabFeedsData getFeeds();

        /**
         * isReload shows the experts, topics and questions sections with the feed.
         */
        void showFeeds(BBSHomeTabFeedsData data, boolean isReload);

        void setFeedsLoading(boolean loading);

        void setDaren(List<BBSTipsTabDarenData.DataBean> daren);

        void setDarenLoading(boolean loading);

        void setTopic(BBSTopic topic);

        BBSTopic getTopic();

        void setTopicLoading(boolean loading);

        void setTips(BBSHomeTabFeedsTipsData tips);

        void setCallforLoading(boolean loading);

        void setFooterStatus(BBSFooterHolder.FooterStatus status);

        BBSFooterHolder.FooterStatus getFooterStatus();

        void showRefresh();

        void hideRefresh();

        void setTypes(List<BBSJzTypeVO.DataBean> types);

        void setType(BBSJzTypeVO.DataBean type);

        BBSJzTypeVO.DataBean getSelectedType();

        List<BBSJzTypeVO.DataBean> getTypes();

        void scrollToTypes();

        void selectButton(int index);

        void setSigned(boolean isSigned);

        void setTipsHighlight(boolean shouldHighlight);

        void setShowBadge(boolean showBadge);

        void openPost();

        void refreshTypeBar();

        void setProtocolVisible(boolean visible);
    }

    interface BBSTipsTabPresent extends BBSBasePresenter {

        Fragment getFragment();

        void reload();

        void refresh();

        void loadMore();

        void selectType(BBSJzTypeVO.DataBean type);

        void agreeProtocol();

        void onResume();

        void onHiddenChanged(boolean hidden);
    }

    interface BBSTipsTabRepository {

        Observable<BBSBannerData> loadBanner(boolean fromCache);

        /**
         * offset: the sort id of the last item shown, 0 for the first page.
         */
        Observable<BBSHomeTabFeedsData> loadFeeds(BBSJzTypeVO.DataBean dataBean, long offset, boolean fromCache);

        Observable<BBSJzTypeVO> loadTypes(boolean fromCache);

        /**
         * Answers once, when the requests now running are all done: true when none failed.
         */
        Observable<Boolean> observeLoadingDone();

        Observable<List<BBSTipsTabDarenData.DataBean>> loadDarenList();

        Observable<Boolean> loadSignInState(boolean fromCache);

        Observable<BBSPiaoDaiData> loadPiaoDai();

        Observable<BBSTopic> loadTopic(boolean fromCache);

        Observable<BBSHomeTabFeedsTipsData> loadTipsFeeds(boolean fromCache);
    }
}
