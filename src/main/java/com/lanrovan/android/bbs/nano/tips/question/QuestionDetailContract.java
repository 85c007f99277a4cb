package com.lanrovan.android.bbs.nano.tips.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseView;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;

import java.util.List;

/**
 * The question page: the question, its answers paged 15 at a time, follow, like, answer, invite
 * and share.
 */
interface QuestionDetailContract {

    interface BBSQuestionDetailView extends BBSBaseView {

        enum ErrorType {
            NET_ERROR, NO_MORE_DATA
        }

        enum LoadMoreState {
            LOAD_MORE, LOADING, DONE, NO_MORE_DATA, HIDE
        }

        View createView();

        void showQuestionDetail(BBSQuestionDetail questionDetail);

        void showAnswers(List<BBSQuestionDetailContent.DataBean> answers);

        List<BBSQuestionDetailContent.DataBean> getAnswers();

        void setRefreshing(boolean refreshing);

        void setLoadMoreState(LoadMoreState loadMoreState);

        void setReadOnly(boolean readOnly);

        LoadMoreState getLoadMoreState();

        void appendAnswers(List<BBSQuestionDetailContent.DataBean> answers);

        void insertAnswer(BBSQuestionDetailContent.DataBean answer);

        void showError(String errorMsg, ErrorType type);

        void hideError();

        void refreshCenterItem();

        void notifyAdapterChanged();
    }

    interface BBSQuestionDetailPresenter extends BBSBasePresenter {
        Activity getActivity();

        void setView(BBSQuestionDetailView view);

        void setRepository(BBSQuestionDetailRepository repository);

        void onReply();

        void onInvite();

        void onUserClick(long uid);

        void onAnswerClick(long pid);

        void onRefresh();

        void onQuestionLoaded(BBSQuestionDetail question);

        void onQuestionError(Throwable e);

        void loadMore();

        void onAnswersLoaded(List<BBSQuestionDetailContent.DataBean> answerList);

        void onAnswersError(Throwable e);

        void onMoreAnswersLoaded(List<BBSQuestionDetailContent.DataBean> newPartAnswerList);

        void onMoreAnswersError(Throwable e);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * @return false when the user must log in first
         */
        boolean onLikeClick(BBSQuestionDetailContent.DataBean answer);

        void onShare();

        void onFollowClick(boolean shouldFollow);
    }

    interface BBSQuestionDetailRepository {
        void setPresenter(BBSQuestionDetailPresenter presenter);

        void setQuestionId(String questionId);

        String getQuestionId();

        void setQuestionPid(String questionPid);

        void loadQuestion();

        void loadAnswers();

        void loadMoreAnswers();

        boolean hasMore();

        BBSQuestionDetail getQuestionDetail();
    }
}
