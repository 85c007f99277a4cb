package com.lanrovan.android.bbs.sdk.tipstab;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

import java.util.List;

import rx.Observable;

/**
 * The tips tab: banner, entry buttons, question types with the answers of each, the expert list,
 * and in grey mode sign-in, search and the ribbon ad.
 */
public interface BBSTipsTabContract {

    interface BBSTipsTabView extends BBSBaseView {

        View createContentView();

        void notifyDataChanged();

        void scrollToTop();

        void scrollToTypes();

        void setButtonSelection(int index);

        void setGreyMode(boolean greyMode);

        void showPiaoDai(BBSPiaoDaiData.DataBean piaodai, View.OnClickListener contentClickListener,
                         View.OnClickListener closeClickListener);

        void setPiaodaiVisibility(int visibility);

        BBSBannerData getBannerData();

        void setBannerData(BBSBannerData data);

        void setBannerVisible(boolean visible);

        BBSTipsTabFeedsData getFeedsData();

        void setFeedsData(BBSTipsTabFeedsData data, boolean appended);

        void setFeedsLoading(boolean loading);

        void setDarenList(List<BBSTipsTabDarenData.DataBean> list);

        void setDarenVisible(boolean visible);

        void setFooterStatus(BBSFooterHolder.FooterStatus status);

        BBSFooterHolder.FooterStatus getFooterStatus();

        void showRefreshing();

        void hideRefreshing();

        void setTypes(List<BBSQuestionType.DataBean> types);

        void setSelectedType(BBSQuestionType.DataBean type);

        BBSQuestionType.DataBean getSelectedType();

        List<BBSQuestionType.DataBean> getTypes();

        void playPostAnimation();

        void setSignStatus(boolean signed);
    }

    interface BBSTipsTabPresent extends BBSBasePresenter {

        void reload();

        void refresh();

        void onVisibilityChanged(boolean hidden);

        void onTypeSelected(BBSQuestionType.DataBean type);

        Fragment getFragment();

        void onResume();

        void onStop();

        void loadMore();
    }

    interface BBSTipsTabRepository {

        Observable<BBSBannerData> loadBanner(boolean fromCache);

        Observable<BBSTipsTabFeedsData> loadFeeds(BBSQuestionType.DataBean type, boolean fromCache);

        /**
         * The page after the answer keyword (its id) of the type.
         */
        Observable<BBSTipsTabFeedsData> loadFeedsForKeyword(BBSQuestionType.DataBean type, String keyword);

        Observable<BBSQuestionType> loadTypes(boolean fromCache);

        /**
         * Answers once, when the requests now running are all done: true when none failed.
         */
        Observable<Boolean> waitForLoading();

        Observable<List<BBSTipsTabDarenData.DataBean>> loadDarenList();

        Observable<Boolean> loadSignStatus(boolean fromCache);

        Observable<BBSPiaoDaiData> loadPiaoDai();
    }
}
