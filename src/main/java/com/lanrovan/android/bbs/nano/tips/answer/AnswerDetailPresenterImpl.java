package com.lanrovan.android.bbs.nano.tips.answer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSAnswerNewCommentBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSTipsLikeBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSBaseRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.nano.reward.RewardDialog;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronLaunchUtils;
import com.lanrovan.android.bbs.nano.tips.post.comment.AnswerCommentPresenter;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows one answer of a question, pages to its neighbours, and handles its like, favorite, author,
 * rewards and comments.
 */
class AnswerDetailPresenterImpl implements AnswerDetailContract.BBSAnswerDetailPresenter {

    private final Activity activity;
    private final AnswerDetailContract.BBSAnswerDetailView view;
    private final AnswerDetailContract.BBSAnswerDetailRepository repository;
    private boolean commentsLoading;
    private boolean noMoreComments;

    AnswerDetailPresenterImpl(Activity activity, AnswerDetailContract.BBSAnswerDetailView view,
                              AnswerDetailContract.BBSAnswerDetailRepository repository) {
        this.activity = activity;
        this.view = view;
        this.repository = repository;
        // A comment posted from this page shows up in its list at once.
        new BBSAnswerNewCommentBroadcastReceiver() {
            @Override
            public void onNewComment(Context context, String tid, String replyId, String content) {
                if (TextUtils.equals(tid, repository.getCurrentId())) {
                    repository.getComments().clear();
                    noMoreComments = false;
                    loadMoreComments();
                }
            }
        }.register(activity);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void start() {
        view.hideError();
        view.showProgress(true);
        repository.loadDetail(repository.getCurrentId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> showDetail(detail, null), this::onLoadError);
    }

    private void onLoadError(Throwable e) {
        view.showProgress(false);
        if (e instanceof BBSBaseRemoteClient.BBSRemoteCodeError) {
            view.showError(e.getMessage(), AnswerDetailContract.BBSAnswerDetailView.ErrorType.NO_MORE_DATA);
        } else {
            view.showError(null, AnswerDetailContract.BBSAnswerDetailView.ErrorType.NET_ERROR);
        }
    }

    private void showDetail(BBSAnswerDetail detail, Boolean forward) {
        view.showProgress(false);
        repository.setCurrentId(String.valueOf(detail.data.answer.id));
        repository.setLiked(detail.data.liked);
        view.showAnswer(detail.data, forward);
        noMoreComments = false;
        commentsLoading = false;
        List<AnswerCommentList.DataBean> comments = repository.getComments();
        if (comments.isEmpty()) {
            loadMoreComments();
        } else {
            view.showComments(comments);
            view.showReady();
        }
        repository.loadRewards(repository.getCurrentId());
    }

    private BBSAnswerDetail.DataBean current() {
        BBSAnswerDetail detail = repository.findDetail(repository.getCurrentId());
        return detail == null ? null : detail.data;
    }

    @Override
    public void loadMoreComments() {
        if (commentsLoading || noMoreComments) {
            return;
        }
        commentsLoading = true;
        final int shown = repository.getComments().size();
        view.showLoading();
        repository.loadComments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comments -> {
                    commentsLoading = false;
                    view.showComments(comments);
                    // A page that adds nothing is the end of the list.
                    noMoreComments = comments.size() == shown;
                    if (noMoreComments) {
                        view.showNoMore();
                    } else {
                        view.showReady();
                    }
                }, e -> {
                    commentsLoading = false;
                    view.showLoadError();
                });
    }

    @Override
    public void loadNext() {
        repository.loadNextDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> showDetail(detail, true), this::onPageError);
    }

    @Override
    public void loadPrevious() {
        repository.loadPreviousDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> showDetail(detail, false), this::onPageError);
    }

    private void onPageError(Throwable e) {
        BBSToastGenerator.show(BBSBaseRemoteClient.getErrorMessage(activity, e));
    }

    @Override
    public boolean toggleLike() {
        BBSAnswerDetail.DataBean data = current();
        if (data == null) {
            return false;
        }
        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(activity, null);
            return false;
        }
        data.liked = !data.liked;
        data.answer.likeCount = data.liked ? data.answer.likeCount + 1 : data.answer.likeCount - 1;
        repository.setLiked(data.liked);
        BBSRemoteClient.optAnswer(repository.getContextId(), repository.getCurrentId()).subscribe(new BBSSimpleSubscriber<>());
        BBSTipsLikeBroadcastReceiver.sendBroadcast(activity, repository.getCurrentId(), data.liked);
        return true;
    }

    @Override
    public void setFavorite(boolean favorite) {
        repository.setLikeState(favorite);
    }

    @Override
    public void onLoginSuccess() {
        start();
    }

    @Override
    public void share() {
        BBSAnswerDetail.DataBean data = current();
        if (data == null) {
            return;
        }
        BBSShareJsonData shareData = new BBSShareJsonData();
        shareData.setUrl(BBSHostConfig.getBbsWebHost() + "/app/jinnang/answer?tid=" + repository.getContextId()
                + "&pid=" + repository.getCurrentId());
        shareData.setTitle(data.title);
        shareData.setDescription(BBSLabelUtils.toDisplayText(BBSLabelUtils.stripLabels(data.answer.content)));
        shareData.setImage(BBSUrlUtils.getImageUrl(data.answer.avatar));
        BBSLibNeutronLaunchUtils.launchShare(activity, shareData, null);
    }

    @Override
    public void openComments() {
        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(activity, null);
            return;
        }
        activity.startActivity(AnswerCommentPresenter.getIntent(activity, repository.getCurrentId(), null, null,
                repository.getContextId()));
    }

    @Override
    public void replyComment(AnswerCommentList.DataBean comment) {
        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(activity, null);
            return;
        }
        activity.startActivity(AnswerCommentPresenter.getIntent(activity, repository.getCurrentId(),
                String.valueOf(comment.getId()), comment.getAuthor() == null ? null : comment.getAuthor().getName(),
                repository.getContextId()));
    }

    @Override
    public void onRewardsLoaded(String answerId, BBSRewardList rewardList) {
        if (TextUtils.equals(answerId, repository.getCurrentId())) {
            view.showRewards(rewardList);
        }
    }

    @Override
    public void openQuestion() {
        BBSTipsLaunchUtils.launchQuestion(activity, repository.getContextId());
    }

    @Override
    public void openAuthor() {
        BBSAnswerDetail.DataBean data = current();
        if (data != null) {
            BBSTipsNeutronLaunchUtils.launchUserPage(activity, data.answer.userId);
        }
    }

    @Override
    public void followAuthor() {
        BBSAnswerDetail.DataBean data = current();
        if (data == null || data.followed) {
            return;
        }
        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(activity, null);
            return;
        }
        BBSRemoteClient.followUser(String.valueOf(data.answer.userId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBSSimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean followed) {
                        data.followed = true;
                        data.notifyChange();
                    }

                    @Override
                    public void onError(Throwable e) {
                        BBSToastGenerator.show(BBSBaseRemoteClient.getErrorMessage(activity, e));
                    }
                });
    }

    @Override
    public void reward() {
        BBSAnswerDetail.DataBean data = current();
        if (data == null) {
            return;
        }
        if (!BBSLoginStateUtils.isLogin()) {
            BBSLibNeutronLaunchUtils.launchLogin(activity, new INeutronCallBack() {
                @Override
                public void onDone(String result) {
                    if (BBSLoginStateUtils.isLoginSuccess(result)) {
                        onLoginSuccess();
                    }
                }

                @Override
                public void onError(NeutronError error) {
                }
            });
            return;
        }
        final String answerId = repository.getCurrentId();
        RewardDialog dialog = RewardDialog.showReward(activity, 2, repository.getContextId(),
                String.valueOf(data.answer.userId), answerId);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.setOnRewardSuccessListener(() -> repository.loadRewards(answerId));
        dialog.show();
    }
}
