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

/**
 * Presenter for the question detail screen. It forwards view actions to the repository and
 * repository results to the view. The view and repository must both be set before start().
 */
class BBSQuestionDetailPresenterImpl implements QuestionDetailContract.BBSQuestionDetailPresenter {

    private Activity activity;

    private QuestionDetailContract.BBSQuestionDetailView view;

    private QuestionDetailContract.BBSQuestionDetailRepository repository;

    BBSQuestionDetailPresenterImpl(Activity activity) {

        this.activity = activity;

        // Registered for the activity at construction, so the view must be attached before any
        // like broadcast arrives, because the handler reads view.b().
        new BBSTipsLikeBroadcastReceiver() {
            @Override
            public void b(Context context, String pid, final boolean liked) {
                if (view.b() == null) {
                    return;
                }
                for (BBSQuestionDetailContent.DataBean answer : view.b()) {
                    if (TextUtils.equals(String.valueOf(answer.e), pid)) {
                        // Answers already in the broadcast state are skipped. This also ignores
                        // the broadcast sent from a(answer), whose local toggle has already run.
                        if (answer.m == liked) {
                            continue;
                        }

                        // One like moves the count by one; e.g. 10 becomes 11 on like and 9 on
                        // unlike.
                        answer.f = liked ? answer.f + 1 : answer.f - 1;
                        answer.m = liked;
                        view.f();
                    }
                }
            }
        }.a(a());
    }

    @Override
    public Activity a() {
        return activity;
    }

    @Override
    public void a(QuestionDetailContract.BBSQuestionDetailView view) {
        this.view = view;
    }

    @Override
    public void a(QuestionDetailContract.BBSQuestionDetailRepository repository) {
        this.repository = repository;
    }

    @Override
    public void start() {
        view.a(true);
        repository.b();
    }

    @Override
    public void b() {
        // 12241 must match the request code checked in a(int, int, Intent).
        BBSTipsLaunchUtils.a(activity, repository.a(), 12241);
    }

    @Override
    public void c() {
        BBSTipsNeutronLaunchUtils.a(activity, Long.valueOf(repository.a()));
    }

    @Override
    public void a(long uid) {
        BBSLibNeutronLaunchUtils.a(a(), uid);
    }

    @Override
    public void b(long pid) {
        BBSTipsLaunchUtils.a(a(), String.valueOf(repository.a()), String.valueOf(pid));
    }

    @Override
    public void d() {
        this.start();
    }

    @Override
    public void a(BBSQuestionDetail question) {
        // The answer list is fetched only after the question arrives, so answers never load if the
        // question request fails.
        view.a(question);
        repository.c();
        view.a(false);
        view.d();
        view.e();
    }

    @Override
    public void a(Throwable e) {
        view.a(false);
        // Code 4009 is shown as a network error. Other server codes show their message as
        // NO_MORE_DATA. Any other failure is a network error with no message.
        if (e instanceof BBSRemoteCodeError) {
            if (((BBSRemoteCodeError) e).a() == 4009) {
                view.a(e.getMessage(), BBSQuestionDetailView.ErrorType.NET_ERROR);
            } else {
                view.a(e.getMessage(), BBSQuestionDetailView.ErrorType.NO_MORE_DATA);
            }
        } else {
            view.a(null, BBSQuestionDetailView.ErrorType.NET_ERROR);
        }
    }

    @Override
    public void e() {
        // Another page is requested only while the repository reports that more may exist.
        // NO_MORE_DATA is set once and not reapplied.
        if (repository.e()) {
            repository.d();
            view.a(LoadMoreState.LOADING);
        } else {
            if (view.c() != LoadMoreState.NO_MORE_DATA) {
                view.a(LoadMoreState.NO_MORE_DATA);
            }
        }
    }

    @Override
    public void a(List<BBSQuestionDetailContent.DataBean> answerList) {
        view.a(answerList);
    }

    @Override
    public void b(Throwable e) {
        // A failed first page shows an empty list rather than an error.
        view.a(new ArrayList<BBSQuestionDetailContent.DataBean>());
    }

    @Override
    public void b(List<BBSQuestionDetailContent.DataBean> newPartAnswerList) {
        view.b(newPartAnswerList);
        // DONE stays visible for 500 ms on the main thread before the footer turns to LOAD_MORE or
        // NO_MORE_DATA.
        view.a(LoadMoreState.DONE);
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                updateLoadMoreState();
            }
        }, 500, TimeUnit.MILLISECONDS);
    }

    private void updateLoadMoreState() {
        view.a(repository.e() ? LoadMoreState.LOAD_MORE : LoadMoreState.NO_MORE_DATA);
    }

    @Override
    public void c(Throwable e) {
        BBSToastGenerator.a("加载失败，请稍后再试");
        // Resetting to LOAD_MORE lets the user retry the same page.
        view.a(LoadMoreState.LOAD_MORE);
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        // Runs when the activity launched from b() returns OK. The new answer is fetched by its
        // tid and pid and added with an empty list in field k.
        if (requestCode == 12241 && resultCode == Activity.RESULT_OK) {
            BBSRemoteClient.a(data.getStringExtra("tid"), data.getStringExtra("pid"), null)
                    .b(new BBSSimpleSubscriber<BBSAnswerDetail>() {
                        @Override
                        public void onNext(BBSAnswerDetail answerDetail) {
                            BBSQuestionDetailContent.DataBean dataBean = new BBSQuestionDetailContent.DataBean();
                            dataBean.a = answerDetail.a.a.a;
                            dataBean.b = answerDetail.a.a.c;
                            dataBean.c = answerDetail.a.a.e;
                            dataBean.d = answerDetail.a.a.d;
                            dataBean.e = answerDetail.a.a.g;
                            dataBean.f = answerDetail.a.a.h;
                            dataBean.g = answerDetail.a.a.i;
                            dataBean.h = answerDetail.a.a.j;
                            dataBean.i = answerDetail.a.a.l;
                            dataBean.j = answerDetail.a.a.m;
                            dataBean.k = new ArrayList<>();
                            view.a(dataBean);
                        }
                    });
        }
    }

    @Override
    public boolean a(BBSQuestionDetailContent.DataBean answer) {
        if (BBSLoginStateUtils.a()) {
            String tid = repository.a();
            String pid = String.valueOf(answer.e);
            BBSRemoteClient.a(tid, pid).b(new BBSSimpleSubscriber());

            answer.f = answer.m ? answer.f - 1 : answer.f + 1;
            answer.m = !answer.m;
            BBSTipsLikeBroadcastReceiver.a(a(), pid, answer.m);
            return true;
        } else {
            BBSLibNeutronLaunchUtils.a(a(), (INeutronCallBack) null);
            return false;
        }
    }

    @Override
    public void f() {
        PointSDK.onEvent("question_detail_share");
        BBSPointUtils.c("question_detail_share_click");
        String siteUrl = BBSHostConfig.b() + "/app/jinnang/question?tid=" + repository.a();

        // Sharing stops here when BBSQuestionDetail.a holds for the stored detail.
        if (BBSQuestionDetail.a(repository.f())) {
            return;
        }

        BBSQuestionDetail question = repository.f();
        String title = question.a.h;
        String desc = BBSLabelUtils.a(question.a.f);

        String icon = null;
        // The icon comes from the first BBSLabelUtils.c entry with a non-empty b(), or stays null
        // when there is none.
        for (BBSLabelUtils.ImageTextVo vo : BBSLabelUtils.c(question.a.f)) {
            if (!TextUtils.isEmpty(vo.b())) {
                icon = BBSUrlUtils.f(vo.b());
                break;
            }
        }


        BBSShareJsonData.MiniExtraData miniExtraData = new BBSShareJsonData.MiniExtraData();
        miniExtraData.a = SDKManager.getInstance().getHostInfoExtractor().isTestEnvironment() ? 1 : 0;
        miniExtraData.b = "YOUR_MINI_PROGRAM_ID";
        miniExtraData.c = String.format(activity.getResources().getString(R.string.bbs_question_mini_app_path), repository.a());
        miniExtraData.d = "http://static.example/images/share_500x400.png";

        // The icon is requested at 120 by 120.
        BBSLibNeutronLaunchUtils.a(a(), BBSUrlUtils.e(siteUrl), title, desc, BBSUrlUtils.a(icon, 120, 120), miniExtraData);
    }


    @Override
    public void a(final boolean shouldFollow) {
        if (BBSLoginStateUtils.a()) {
            if (shouldFollow) {
                BBSRemoteClient.c(repository.a()).b(new BBSSimpleSubscriber());
            } else {
                BBSRemoteClient.b(repository.a()).b(new BBSSimpleSubscriber());
            }
            if (BBSQuestionDetail.a(repository.f())) {
                return;
            }
            BBSQuestionDetail question = repository.f();
            question.a.c = !question.a.c;
            // The count uses the already flipped flag; e.g. following with b at 5 gives 6.
            question.a.b = question.a.c ? question.a.b + 1 : question.a.b - 1;
            view.a(question);
        } else {
            BBSLibNeutronLaunchUtils.a(a(), new INeutronCallBack() {

                @Override
                public void onDone(String responseData) {
                    if (BBSLoginStateUtils.a(responseData)) {
                        BBSLogUtils.a(BBSQuestionDetailPresenterImpl.class.getSimpleName(), "登陆成功");
                        view.a(true);
                        repository.b();
                    }
                }

                @Override
                public void onError(NeutronError error) {
                    BBSLogUtils.a(BBSQuestionDetailPresenterImpl.class.getSimpleName(), "登陆失败");
                }
            });
        }
    }
}
