package com.lanrovan.android.bbs.nano.tips.question;

import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;

/**
 * Holds the question id, the loaded detail and the paging cursor for its answers. All results go
 * back to the presenter.
 */
class BBSQuestionDetailRepositoryImpl implements QuestionDetailContract.BBSQuestionDetailRepository {

    private static final String TAG = BBSQuestionDetailRepositoryImpl.class.getSimpleName();

    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;

    /**
     * 问题的id
     */
    private String questionId;

    /**
     * 问题专属的id，pid
     */
    private String questionPid;

    /**
     * Cursor for the next page: field h of the last answer on the latest page. While it is empty,
     * d() does nothing.
     */
    private String lastAnswerPid;

    private BBSQuestionDetail questionDetail;

    /**
     * 最近一次加载到的答案数量
     */
    private int answerCount;

    private boolean isLoadingMore;
    /**
     * Set by d() and cleared when the question or the first page loads. A load-more result that
     * arrives after a reload is therefore dropped.
     */
    private boolean isResultPending;

    @Override
    public void a(QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public String a() {
        return questionId;
    }

    @Override
    public void b(String questionPid) {
        this.questionPid = questionPid;
    }


    @Override
    public void b() {
        BBSRemoteClient.f(a()).b(new BBSSimpleSubscriber<BBSQuestionDetail>() {
            @Override
            public void onNext(BBSQuestionDetail bbsQuestionDetail) {
                isResultPending = false;
                questionDetail = bbsQuestionDetail;
                presenter.a(bbsQuestionDetail);
            }

            @Override
            public void onError(Throwable e) {
                BBSLogUtils.c(TAG, "问题详情获取失败, error = " + e.getMessage());
                presenter.a(e);
            }
        });
    }

    @Override
    public void c() {
        // Clearing the cursor first keeps d() from paging while the first page reloads.
        lastAnswerPid = null;
        // Pages hold up to 15 answers, and a null cursor asks for the first page.
        BBSRemoteClient.a(questionId, null, 15).b(new BBSSimpleSubscriber<BBSQuestionDetailContent>() {

            @Override
            public void onNext(BBSQuestionDetailContent bbsQuestionDetailContent) {
                isResultPending = false;
                answerCount = bbsQuestionDetailContent.a.size();
                lastAnswerPid = bbsQuestionDetailContent.a.get(bbsQuestionDetailContent.a.size() - 1).h;
                presenter.a(bbsQuestionDetailContent.a);
            }

            @Override
            public void onError(Throwable e) {
                BBSLogUtils.c(TAG, "问题详情的答案列表获取失败, error = " + e.getMessage());
                presenter.b(e);
            }
        });
    }

    @Override
    public void d() {
        // Only one load-more runs at a time, and none runs before the first page has set the
        // cursor.
        if (TextUtils.isEmpty(lastAnswerPid) || isLoadingMore) {
            return;
        }
        isResultPending = true;
        isLoadingMore = true;
        BBSRemoteClient.a(questionId, lastAnswerPid, 15).b(new BBSSimpleSubscriber<BBSQuestionDetailContent>() {
            @Override
            public void onNext(BBSQuestionDetailContent bbsQuestionDetailContent) {
                isLoadingMore = false;
                if (isResultPending) {
                    isResultPending = false;
                    answerCount = bbsQuestionDetailContent.a.size();
                    lastAnswerPid = bbsQuestionDetailContent.a.get(bbsQuestionDetailContent.a.size() - 1).h;
                    presenter.b(bbsQuestionDetailContent.a);
                }
            }

            @Override
            public void onError(Throwable e) {
                isLoadingMore = false;
                if (isResultPending) {
                    isResultPending = false;
                    BBSLogUtils.c(TAG, "问题详情的答案列表获取失败, error = " + e.getMessage());
                    presenter.c(e);
                }
            }
        });
    }

    @Override
    public boolean e() {
        // More pages are assumed after a full page of 15 or while the count is 0; e.g. a page of 7
        // means the end.
        return answerCount == 0 || answerCount == 15;
    }

    @Override
    public BBSQuestionDetail f() {
        return questionDetail;
    }
}
