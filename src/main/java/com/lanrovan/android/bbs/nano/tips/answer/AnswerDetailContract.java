package com.lanrovan.android.bbs.nano.tips.answer;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.widget.BBSRecyclerView;

import java.util.List;

import rx.Observable;

/**
 * The answer page: one answer of a question (the context) with its rewards and comments; the
 * question's other answers are reached by previous and next.
 */
interface AnswerDetailContract {

    interface BBSAnswerDetailView extends BBSBaseView {

        enum ErrorType {
            NET_ERROR, NO_MORE_DATA
        }

        View getRootView();

        BBSRecyclerView getRecyclerView();

        void showError(String msg, ErrorType type);

        void hideError();

        void showComments(List<AnswerCommentList.DataBean> items);

        void showRewards(BBSRewardList data);

        void showLoading();

        void showReady();

        void showLoadError();

        void showNoMore();

        /**
         * forward is null for the first answer shown, true for the next one, false for the
         * previous one.
         */
        void showAnswer(BBSAnswerDetail.DataBean dataBean, Boolean forward);

        void showProgress(boolean show);
    }

    interface BBSAnswerDetailPresenter extends BBSBasePresenter {
        Activity getActivity();

        void share();

        void setFavorite(boolean favorite);

        void onLoginSuccess();

        void openComments();

        void loadNext();

        void loadPrevious();

        /**
         * @return false when the user must log in first
         */
        boolean toggleLike();

        void loadMoreComments();

        void onRewardsLoaded(String answerId, BBSRewardList rewardList);

        void openQuestion();

        void openAuthor();

        void followAuthor();

        void reward();

        void replyComment(AnswerCommentList.DataBean comment);
    }

    interface BBSAnswerDetailRepository {
        void setPresenter(BBSAnswerDetailPresenter presenter);

        void setContextId(String contextId);

        String getContextId();

        String getCurrentId();

        String getDetailCount();

        void setCurrentId(String id);

        Observable<BBSAnswerDetail> loadDetail(@NonNull String id);

        Observable<BBSAnswerDetail> loadPreviousDetail();

        Observable<BBSAnswerDetail> loadNextDetail();

        void setLikeState(boolean like);

        BBSAnswerDetail findDetail(String id);

        void loadRewards(String answerId);

        List<AnswerCommentList.DataBean> getComments();

        Observable<List<AnswerCommentList.DataBean>> loadComments();

        Observable<List<AnswerCommentList.DataBean>> loadCommentsPage(String lastId, String lastTime);

        void setLiked(boolean like);

        boolean isLiked();

        String getDetailKey();
    }
}
