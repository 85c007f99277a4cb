/*
 * Drives the question detail screen. The presenter asks the repository to load the question, then
 * the first page of answers, and passes each result or error to the view. The view holds the
 * answer list, and like changes edit it in place. setView and setRepository must be called before
 * start() or any repository callback, because the methods use both fields without null checks.
 * Likes, follows, replies, sharing and navigation fire remote calls or launch other screens, and
 * update local state without waiting for the response. Like state is kept in step through a like
 * broadcast, which the presenter both sends and receives.
 */
package com.lanrovan.android.bbs.nano.tips.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSTipsLikeBroadcastReceiver;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.remote.BBSBaseRemoteClient.BBSRemoteCodeError;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsLaunchUtils;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronLaunchUtils;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailContract.BBSQuestionDetailView;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailContract.BBSQuestionDetailView.LoadMoreState;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

class BBSQuestionDetailPresenterImpl implements QuestionDetailContract.BBSQuestionDetailPresenter {

    private Activity activity;

    private QuestionDetailContract.BBSQuestionDetailView view;

    /**
     * Owns the question id, the loaded question detail and the answer paging state. Every action
     * here reads the question id from it.
     */
    private QuestionDetailContract.BBSQuestionDetailRepository repository;

    BBSQuestionDetailPresenterImpl(Activity activity) {

        this.activity = activity;

        // Registered for the activity at construction, so the view must be attached before any
        // like broadcast arrives, because the handler reads view.getAnswers().
        new BBSTipsLikeBroadcastReceiver() {
            @Override
            public void onLikeChanged(Context context, String pid, final boolean liked) {
                // Before the view has shown any answers, the list is null and the broadcast is
                // ignored.
                if (view.getAnswers() == null) {
                    return;
                }
                for (BBSQuestionDetailContent.DataBean answer : view.getAnswers()) {
                    // The broadcast carries the answer id as a string, so the numeric answerId is
                    // turned into a string before the two are compared.
                    if (TextUtils.equals(String.valueOf(answer.answerId), pid)) {
                        // Answers already in the broadcast state are skipped. This also ignores
                        // the broadcast sent from onLikeClick, whose local toggle has already run.
                        if (answer.liked == liked) {
                            continue;
                        }

                        // For example, a broadcast with liked true on an answer with 3 likes gives
                        // 4. The loop keeps going, so every matching entry is updated, and each
                        // one triggers an adapter refresh.
                        answer.likeCount = liked ? answer.likeCount + 1 : answer.likeCount - 1;
                        answer.liked = liked;
                        view.notifyAdapterChanged();
                    }
                }
            }
        }.register(getActivity());
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void setView(QuestionDetailContract.BBSQuestionDetailView view) {
        this.view = view;
    }

    @Override
    public void setRepository(QuestionDetailContract.BBSQuestionDetailRepository repository) {
        this.repository = repository;
    }

    @Override
    public void start() {
        // The spinner set here is cleared only in onQuestionLoaded or onQuestionError. Answers are
        // not requested here; they follow a successful question load.
        view.setRefreshing(true);
        repository.loadQuestion();
    }

    @Override
    public void onReply() {
        // 12241 must match the request code checked in onActivityResult.
        BBSTipsLaunchUtils.launchNewAnswer(activity, repository.getQuestionId(), 12241);
    }

    @Override
    public void onInvite() {
        // The id string is parsed as a long, so a non-numeric id throws NumberFormatException
        // here.
        BBSTipsNeutronLaunchUtils.launchInviteAnswer(activity, Long.valueOf(repository.getQuestionId()));
    }

    @Override
    public void onUserClick(long uid) {
        BBSTipsNeutronLaunchUtils.launchUserPage(getActivity(), uid);
    }

    @Override
    public void onAnswerClick(long pid) {
        BBSTipsLaunchUtils.launchAnswer(getActivity(), String.valueOf(repository.getQuestionId()), String.valueOf(pid));
    }

    @Override
    public void onRefresh() {
        // A refresh reruns the whole chain. The question reloads, then the first page of answers
        // replaces the list through showAnswers.
        this.start();
    }

    @Override
    public void onQuestionLoaded(BBSQuestionDetail question) {
        view.showQuestionDetail(question);
        // Answers are requested only after the question arrives, so a failed question load leaves
        // the answer list untouched.
        repository.loadAnswers();
        view.setRefreshing(false);
        view.hideError();
        view.refreshCenterItem();
    }

    @Override
    public void onQuestionError(Throwable e) {
        view.setRefreshing(false);
        // Remote code errors keep the server message. Code 4009 is shown as NET_ERROR and any
        // other code as NO_MORE_DATA. Any other throwable is shown as NET_ERROR with a null
        // message.
        if (e instanceof BBSRemoteCodeError) {
            if (((BBSRemoteCodeError) e).getCode() == 4009) {
                view.showError(e.getMessage(), BBSQuestionDetailView.ErrorType.NET_ERROR);
            } else {
                view.showError(e.getMessage(), BBSQuestionDetailView.ErrorType.NO_MORE_DATA);
            }
        } else {
            view.showError(null, BBSQuestionDetailView.ErrorType.NET_ERROR);
        }
    }

    @Override
    public void loadMore() {
        // When more answers are expected, the next page is requested and the footer shows LOADING.
        // Otherwise the footer is set to NO_MORE_DATA, but only if it is not in that state
        // already.
        if (repository.hasMore()) {
            repository.loadMoreAnswers();
            view.setLoadMoreState(LoadMoreState.LOADING);
        } else {
            if (view.getLoadMoreState() != LoadMoreState.NO_MORE_DATA) {
                view.setLoadMoreState(LoadMoreState.NO_MORE_DATA);
            }
        }
    }

    @Override
    public void onAnswersLoaded(List<BBSQuestionDetailContent.DataBean> answerList) {
        view.showAnswers(answerList);
    }

    @Override
    public void onAnswersError(Throwable e) {
        // If the first page fails, the list is replaced with an empty one; no error view is shown.
        view.showAnswers(new ArrayList<BBSQuestionDetailContent.DataBean>());
    }

    @Override
    public void onMoreAnswersLoaded(List<BBSQuestionDetailContent.DataBean> newPartAnswerList) {
        view.appendAnswers(newPartAnswerList);
        // The footer shows DONE first. After 500 ms on the main thread, it is recomputed from
        // hasMore(). For example, a page of 15 answers gives LOAD_MORE and a page of 7 gives
        // NO_MORE_DATA.
        view.setLoadMoreState(LoadMoreState.DONE);
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                updateLoadMoreState();
            }
        }, 500, TimeUnit.MILLISECONDS);
    }

    private void updateLoadMoreState() {
        view.setLoadMoreState(repository.hasMore() ? LoadMoreState.LOAD_MORE : LoadMoreState.NO_MORE_DATA);
    }

    @Override
    public void onMoreAnswersError(Throwable e) {
        BBSToastGenerator.show("加载失败，请稍后再试");
        // The footer goes back to LOAD_MORE, so the user can scroll again to retry.
        view.setLoadMoreState(LoadMoreState.LOAD_MORE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs when the answer editor opened by onReply returns OK. The new answer is fetched by its
        // tid and pid and inserted.
        if (requestCode == 12241 && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, so an OK result must carry an Intent. The answer
            // is fetched again because only its tid and pid come back.
            BBSRemoteClient.fetchAnswerDetail(data.getStringExtra("tid"), data.getStringExtra("pid"), null)
                    .subscribe(new BBSSimpleSubscriber<BBSAnswerDetail>() {
                        @Override
                        public void onNext(BBSAnswerDetail answerDetail) {
                            BBSQuestionDetailContent.DataBean dataBean = new BBSQuestionDetailContent.DataBean();
                            dataBean.userId = answerDetail.data.answer.userId;
                            dataBean.userName = answerDetail.data.answer.userName;
                            dataBean.avatar = answerDetail.data.answer.avatar;
                            dataBean.content = answerDetail.data.answer.content;
                            dataBean.answerId = answerDetail.data.answer.id;
                            dataBean.likeCount = answerDetail.data.answer.likeCount;
                            dataBean.commentCount = answerDetail.data.answer.count;
                            dataBean.cursor = answerDetail.data.answer.questionId;
                            // The answer is built from the fetched detail. Its liked flag is left
                            // at the DataBean default.
                            view.insertAnswer(dataBean);
                        }
                    });
        }
    }

    @Override
    public boolean onLikeClick(BBSQuestionDetailContent.DataBean answer) {
        if (BBSLoginStateUtils.isLogin()) {
            String tid = repository.getQuestionId();
            String pid = String.valueOf(answer.answerId);
            // The request is fired with a plain subscriber, and its response is not used. The
            // local toggle below does not wait for it.
            BBSRemoteClient.optAnswer(tid, pid).subscribe(new BBSSimpleSubscriber());

            // The count changes before the flag is flipped. For example, a not-liked answer with 3
            // likes becomes liked with 4.
            answer.likeCount = answer.liked ? answer.likeCount - 1 : answer.likeCount + 1;
            answer.liked = !answer.liked;
            BBSTipsLikeBroadcastReceiver.sendBroadcast(getActivity(), pid, answer.liked);
            return true;
        } else {
            // Returns false so the caller knows nothing was toggled. Login is launched without a
            // callback, so nothing repeats the like after login.
            BBSLibNeutronLaunchUtils.launchLogin(getActivity(), (INeutronCallBack) null);
            return false;
        }
    }

    @Override
    public void onShare() {
        // Both tracking events are recorded even when sharing stops at the empty check below.
        PointSDK.onEvent("question_detail_share");
        BBSPointUtils.trackClick("question_detail_share_click");
        String siteUrl = BBSHostConfig.getBbsWebHost() + "/app/jinnang/question?tid=" + repository.getQuestionId();

        // Sharing stops here until the question has loaded.
        if (BBSQuestionDetail.isEmpty(repository.getQuestionDetail())) {
            return;
        }

        BBSQuestionDetail question = repository.getQuestionDetail();
        String title = question.data.title;
        // The description is the question content with labels stripped, then turned into display
        // text.
        String desc = BBSLabelUtils.toDisplayText(BBSLabelUtils.stripLabels(question.data.content));

        String icon = null;
        // The icon is the question's first image, or stays null when there is none.
        for (BBSLabelUtils.ImageTextVo vo : BBSLabelUtils.parse(question.data.content)) {
            if (!TextUtils.isEmpty(vo.getImage())) {
                icon = BBSUrlUtils.getImageUrl(vo.getImage());
                break;
            }
        }


        BBSShareJsonData.MiniExtraData miniExtraData = new BBSShareJsonData.MiniExtraData();
        // programType is 1 in the host test environment and 0 otherwise.
        miniExtraData.programType = SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment() ? 1 : 0;
        miniExtraData.programUsername = "YOUR_MINI_PROGRAM_ID";
        // The string resource is a format pattern that takes the question id.
        miniExtraData.programPath = String.format(activity.getResources().getString(R.string.bbs_question_mini_app_path), repository.getQuestionId());
        miniExtraData.programImagePath = "http://static.example/images/share_500x400.png";

        BBSShareJsonData shareData = new BBSShareJsonData();
        shareData.setUrl(BBSUrlUtils.toFullUrl(siteUrl));
        shareData.setTitle(title);
        shareData.setDescription(desc);
        // The icon URL is requested at 120 by 120 in png form.
        shareData.setImage(BBSUrlUtils.resizeUrl(icon, 120, 120, "png"));
        shareData.setMiniProgram(miniExtraData);
        BBSLibNeutronLaunchUtils.launchShare(getActivity(), shareData, null);
    }


    @Override
    public void onFollowClick(final boolean shouldFollow) {
        if (BBSLoginStateUtils.isLogin()) {
            if (shouldFollow) {
                // The follow or unfollow request is sent before the empty check. So it goes out
                // even when the question has not loaded; only the local flip is skipped.
                BBSRemoteClient.followQuestion(repository.getQuestionId()).subscribe(new BBSSimpleSubscriber());
            } else {
                BBSRemoteClient.cancelFollowQuestion(repository.getQuestionId()).subscribe(new BBSSimpleSubscriber());
            }
            if (BBSQuestionDetail.isEmpty(repository.getQuestionDetail())) {
                return;
            }
            BBSQuestionDetail question = repository.getQuestionDetail();
            question.data.followed = !question.data.followed;
            // The count uses the already flipped flag; e.g. following with 5 followers gives 6.
            question.data.followCount = question.data.followed ? question.data.followCount + 1 : question.data.followCount - 1;
            // The header is redrawn from the locally changed detail; the question is not reloaded.
            view.showQuestionDetail(question);
        } else {
            // After a successful login, the question is reloaded with the spinner showing, so the
            // follow state comes from the server. The follow itself is not sent, so the user has
            // to tap again.
            BBSLibNeutronLaunchUtils.launchLogin(getActivity(), new INeutronCallBack() {

                @Override
                public void onDone(String responseData) {
                    if (BBSLoginStateUtils.isLoginSuccess(responseData)) {
                        BBSLogUtils.debug(BBSQuestionDetailPresenterImpl.class.getSimpleName(), "登陆成功");
                        view.setRefreshing(true);
                        repository.loadQuestion();
                    }
                }

                @Override
                public void onError(NeutronError error) {
                    BBSLogUtils.debug(BBSQuestionDetailPresenterImpl.class.getSimpleName(), "登陆失败");
                }
            });
        }
    }
}
