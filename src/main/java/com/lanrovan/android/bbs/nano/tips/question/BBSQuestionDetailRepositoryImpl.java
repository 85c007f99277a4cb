/*
 * Keeps the question id and the loaded question, and pages through its answers 15 at a time with
 * remote calls. Each result or error is reported back to the presenter. loadQuestion stores the
 * detail. loadAnswers fetches the first page with a null cursor, and loadMoreAnswers continues
 * from the last cursor. answerCount, lastAnswerPid, isLoadingMore and isResultPending are shared
 * paging state: hasMore() reads them, and the load-more path uses them to block duplicate or stale
 * page requests. setPresenter and setQuestionId must be called before any load.
 */
package com.lanrovan.android.bbs.nano.tips.question;

import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.noprofession.system.BBSLogUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;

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
     * Cursor for the next page: the cursor of the last answer on the latest page. While it is empty,
     * loadMoreAnswers() does nothing.
     */
    private String lastAnswerPid;

    /**
     * Stays null until loadQuestion succeeds. The presenter checks it with
     * BBSQuestionDetail.isEmpty before sharing or following.
     */
    private BBSQuestionDetail questionDetail;

    /**
     * 最近一次加载到的答案数量
     */
    private int answerCount;

    /**
     * True from the start of a load-more request until its result or error arrives, so only one
     * next-page request runs at a time.
     */
    private boolean isLoadingMore;
    /**
     * Set by loadMoreAnswers() and cleared when the question or the first page loads. A load-more result that
     * arrives after a reload is therefore dropped.
     */
    private boolean isResultPending;

    @Override
    public void setPresenter(QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public String getQuestionId() {
        return questionId;
    }

    @Override
    public void setQuestionPid(String questionPid) {
        this.questionPid = questionPid;
    }


    @Override
    public void loadQuestion() {
        BBSRemoteClient.fetchQuestionDetail(getQuestionId()).subscribe(new BBSSimpleSubscriber<BBSQuestionDetail>() {
            @Override
            public void onNext(BBSQuestionDetail bbsQuestionDetail) {
                // Clearing the flag here makes any load-more still in flight drop its result.
                isResultPending = false;
                questionDetail = bbsQuestionDetail;
                presenter.onQuestionLoaded(bbsQuestionDetail);
            }

            @Override
            public void onError(Throwable e) {
                BBSLogUtils.error(TAG, "问题详情获取失败, error = " + e.getMessage());
                // On failure, questionDetail keeps its earlier value.
                presenter.onQuestionError(e);
            }
        });
    }

    @Override
    public void loadAnswers() {
        // Clearing the cursor first keeps loadMoreAnswers() from paging while the first page reloads.
        lastAnswerPid = null;
        BBSRemoteClient.fetchQuestionDetailContent(questionId, null, 15).subscribe(new BBSSimpleSubscriber<BBSQuestionDetailContent>() {

            @Override
            public void onNext(BBSQuestionDetailContent bbsQuestionDetailContent) {
                isResultPending = false;
                // The size of this page drives hasMore(). An empty page leaves no cursor, so
                // loadMoreAnswers() does nothing afterwards.
                answerCount = bbsQuestionDetailContent.data.size();
                lastAnswerPid = bbsQuestionDetailContent.data.isEmpty() ? null
                        : bbsQuestionDetailContent.data.get(bbsQuestionDetailContent.data.size() - 1).cursor;
                presenter.onAnswersLoaded(bbsQuestionDetailContent.data);
            }

            @Override
            public void onError(Throwable e) {
                BBSLogUtils.error(TAG, "问题详情的答案列表获取失败, error = " + e.getMessage());
                presenter.onAnswersError(e);
            }
        });
    }

    @Override
    public void loadMoreAnswers() {
        // When this guard returns, no presenter callback follows.
        if (TextUtils.isEmpty(lastAnswerPid) || isLoadingMore) {
            return;
        }
        isResultPending = true;
        isLoadingMore = true;
        // The request continues from the cursor of the last answer on the previous page.
        BBSRemoteClient.fetchQuestionDetailContent(questionId, lastAnswerPid, 15).subscribe(new BBSSimpleSubscriber<BBSQuestionDetailContent>() {
            @Override
            public void onNext(BBSQuestionDetailContent bbsQuestionDetailContent) {
                // The loading flag is reset even for a stale result, so later pages can still be
                // requested.
                isLoadingMore = false;
                // If a reload has cleared the flag, the page is dropped and the count and cursor
                // stay as the reload set them.
                if (isResultPending) {
                    isResultPending = false;
                    answerCount = bbsQuestionDetailContent.data.size();
                    lastAnswerPid = bbsQuestionDetailContent.data.isEmpty() ? null
                            : bbsQuestionDetailContent.data.get(bbsQuestionDetailContent.data.size() - 1).cursor;
                    presenter.onMoreAnswersLoaded(bbsQuestionDetailContent.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                isLoadingMore = false;
                if (isResultPending) {
                    isResultPending = false;
                    BBSLogUtils.error(TAG, "问题详情的答案列表获取失败, error = " + e.getMessage());
                    presenter.onMoreAnswersError(e);
                }
            }
        });
    }

    @Override
    public boolean hasMore() {
        // A full page of 15 or a count of 0 counts as more. For example, 15 gives true, 7 gives
        // false, and 0 gives true, which also covers the state before any page has loaded.
        return answerCount == 0 || answerCount == 15;
    }

    @Override
    public BBSQuestionDetail getQuestionDetail() {
        return questionDetail;
    }
}
