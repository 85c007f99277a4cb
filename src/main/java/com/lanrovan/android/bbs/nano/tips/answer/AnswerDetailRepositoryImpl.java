/*
 * Keeps an in-memory cache of answer details for one context, plus per-answer comment lists and
 * like flags. It gives the presenter Observables that fill these caches as items pass through.
 * loadDetail replaces or appends a detail by answer id. loadPreviousDetail and loadNextDetail
 * first step through the cached list around the current id, and go to the remote client only at
 * either end; they insert the fetched neighbour on the main thread. The current id set through
 * setCurrentId keys the comment, like and navigation lookups, so it must be set before those
 * calls.
 */
package com.lanrovan.android.bbs.nano.tips.answer;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * [问答：回答详情页 repo 实现类]
 */

class AnswerDetailRepositoryImpl implements AnswerDetailContract.BBSAnswerDetailRepository {

    private static final String TAG = "AnswerDetailRepositoryImpl";

    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;

    /**
     * Passed to every remote call, so it must be set before any load.
     */
    private String contextId;
    private String currentId;
    /**
     * Ordered in navigation order: fetched previous answers go before their neighbour and fetched
     * next answers go after it. findDetail scans this list linearly.
     */
    private List<BBSAnswerDetail> details = new ArrayList<>();
    /**
     * detailCount and detailKey reflect the detail most recently emitted by loadDetail, not
     * necessarily the current one. They stay null until the first such emission.
     */
    private String detailCount;
    private String detailKey;

    /**
     * One comment list per answer id, grown page by page in place by loadComments.
     */
    private Map<String, List<AnswerCommentList.DataBean>> commentsById = new HashMap<>();
    /**
     * A local flag per answer id only; setLikeState and the detail's favorited field do not read
     * or change it.
     */
    private Map<String, Boolean> likedById = new HashMap<>();

    @Override
    public void setPresenter(AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    @Override
    public String getContextId() {
        return this.contextId;
    }

    @Override
    public String getCurrentId() {
        return currentId;
    }

    @Override
    public String getDetailCount() {
        return detailCount;
    }

    @Override
    public void setCurrentId(String id) {
        this.currentId = id;
    }

    @Override
    public Observable<BBSAnswerDetail> loadDetail(@NonNull final String id) {
        // The cache update sits in doOnNext, so nothing is stored until a caller subscribes and an
        // item is emitted.
        return BBSRemoteClient.fetchAnswerDetail(contextId, id, null).doOnNext(new Action1<BBSAnswerDetail>() {
            @Override
            public void call(BBSAnswerDetail answerDetail) {
                updateDetail(id, answerDetail);
            }
        });
    }

    private void updateDetail(String id, BBSAnswerDetail answerDetail) {
        detailKey = answerDetail.data.answer.key;
        detailCount = String.valueOf(answerDetail.data.answer.count);
        // Replacing at the same index keeps the navigation order. For example, with [A, B, C] and
        // B reloaded, index 1 is removed and the new B is inserted there, giving [A, B', C].
        BBSAnswerDetail old = findDetail(id);
        if (old != null) {
            int index = this.details.indexOf(old);
            this.details.remove(index);
            this.details.add(index, answerDetail);
        } else {
            this.details.add(answerDetail);
        }
    }

    @Override
    public Observable<BBSAnswerDetail> loadPreviousDetail() {
        // Worked case: with [A, B, C] and current B, index 1 is above 0, so A is emitted from the
        // cache with no network call. With current A, index is 0 and the previous answer is
        // fetched by question id.
        BBSAnswerDetail old = findDetail(getCurrentId());
        int index = details.indexOf(old);
        if (index > 0) {
            return Observable.just(details.get(index - 1));
        }
        return BBSRemoteClient.fetchAnswerDetail(
                contextId, null, old.data.answer.questionId, true
        ).doOnNext(new Action1<BBSAnswerDetail>() {
            @Override
            public void call(BBSAnswerDetail answerDetail) {
                // The list is changed on the main thread through a scheduled worker rather than on
                // the emitting thread, so subscribers may see the item before it is in the cache.
                postInsertPrevious(old, answerDetail);
            }
        });
    }

    private void postInsertPrevious(final BBSAnswerDetail old, final BBSAnswerDetail answerDetail) {
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                insertPreviousDetail(answerDetail, old);
            }
        });
    }

    private void insertPreviousDetail(BBSAnswerDetail detail, BBSAnswerDetail old) {
        // Skips answers already cached, so a repeated fetch adds no duplicate. The anchor is
        // looked up again by id because the list may have changed since the request; inserting at
        // its index pushes it one place right.
        if (findDetail(String.valueOf(detail.data.answer.id)) == null) {
            int index = details.indexOf(findDetail(String.valueOf(old.data.answer.id)));
            details.add(index, detail);
        }
    }

    @Override
    public Observable<BBSAnswerDetail> loadNextDetail() {
        BBSAnswerDetail old = findDetail(getCurrentId());
        int index = details.indexOf(old);
        if (index < details.size() - 1) {
            return Observable.just(details.get(index + 1));
        }
        return BBSRemoteClient.fetchAnswerDetail(
                contextId, null, old.data.answer.questionId, false
        ).doOnNext(new Action1<BBSAnswerDetail>() {
            @Override
            public void call(BBSAnswerDetail answerDetail) {
                postInsertNext(old, answerDetail);
            }
        });
    }

    private void postInsertNext(final BBSAnswerDetail old, final BBSAnswerDetail answerDetail) {
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                insertNextDetail(answerDetail, old);
            }
        });
    }

    private void insertNextDetail(BBSAnswerDetail detail, BBSAnswerDetail old) {
        if (findDetail(String.valueOf(detail.data.answer.id)) == null) {
            int index = details.indexOf(findDetail(String.valueOf(old.data.answer.id)));
            // index + 1 places the fetched answer directly after its anchor, the mirror of
            // insertPreviousDetail.
            details.add(index + 1, detail);
        }
    }

    @Override
    public void setLikeState(boolean like) {
        // Captured at call time, so the completion callback marks the answer that was current when
        // the request went out, even if currentId changes before the server replies.
        final String currentAnswerId = currentId;
        if (like) {
            // Subscribed at once. The cached favorited flag changes only on completion; on error,
            // doOnCompleted is not invoked and the flag stays as it was.
            BBSRemoteClient.favAnswer(contextId, currentId).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    markLiked(currentAnswerId);
                }
            }).subscribe(new BBSSimpleSubscriber());
        } else {
            BBSRemoteClient.cancelFavAnswer(contextId, currentId).doOnCompleted(new Action0() {
                @Override
                public void call() {
                    markUnliked(currentAnswerId);
                }
            }).subscribe(new BBSSimpleSubscriber());
        }
    }

    private void markLiked(String currentAnswerId) {
        // The answer must still be in details; otherwise findDetail returns null here.
        findDetail(currentAnswerId).data.favorited = true;
    }

    private void markUnliked(String currentAnswerId) {
        findDetail(currentAnswerId).data.favorited = false;
    }

    @Override
    public BBSAnswerDetail findDetail(String id) {
        for (BBSAnswerDetail answerDetail : details) {
            // Numeric answer ids are compared as strings. TextUtils.equals treats two nulls as
            // equal, so a null id matches nothing here because valueOf never yields null.
            String quoteId = String.valueOf(answerDetail.data.answer.id);
            if (TextUtils.equals(quoteId, id)) {
                return answerDetail;
            }
        }
        return null;
    }

    @Override
    public void loadRewards(final String answerId) {
        // Each list is passed to the presenter together with the answer id it was requested for.
        BBSRemoteClient.fetchRewardList(2, contextId, answerId).subscribe(new BBSSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                deliverRewards((BBSRewardList) o);
            }

            public void deliverRewards(BBSRewardList rewardList) {
                // Calls the base subscriber's onNext before notifying the presenter.
                super.onNext(rewardList);
                presenter.onRewardsLoaded(answerId, rewardList);
            }
        });
    }

    @Override
    public List<AnswerCommentList.DataBean> getComments() {
        String answerId = getCurrentId();
        // Returns the live cached list, created empty on first access, so any change a caller
        // makes to it changes the cache.
        if (!commentsById.containsKey(answerId)) {
            commentsById.put(answerId, new ArrayList<AnswerCommentList.DataBean>());
        }
        return commentsById.get(answerId);
    }

    @Override
    public Observable<List<AnswerCommentList.DataBean>> loadComments() {
        String answerId = getCurrentId();
        String contextId = getContextId();
        final List<AnswerCommentList.DataBean> comments = getComments();
        // The cursor is the last cached comment's id and time. With an empty list both are null,
        // which requests the first page.
        String lastPost = comments.isEmpty() ? null : String.valueOf(comments.get(comments.size() - 1).getId());
        String lastTime = comments.isEmpty() ? null : String.valueOf(comments.get(comments.size() - 1).getTime());
        return BBSRemoteClient.fetchAnswerComments(contextId, answerId, lastPost, lastTime).map(new Func1<AnswerCommentList, List<AnswerCommentList.DataBean>>() {
            @Override
            public List<AnswerCommentList.DataBean> call(AnswerCommentList data) {
                // Appends into the same list object captured before the request, so the emitted
                // list is the whole accumulated comment list, not just the new page.
                return appendComments(comments, data);
            }
        });
    }

    private static List appendComments(List comments, AnswerCommentList data) {
        if (data.getData() != null) {
            comments.addAll(data.getData());
        }
        return comments;
    }

    @Override
    public Observable<List<AnswerCommentList.DataBean>> loadCommentsPage(String lastId, String lastTime) {
        return BBSRemoteClient.fetchAnswerComments(getContextId(), getCurrentId(), lastId, lastTime).map(new Func1<AnswerCommentList, List<AnswerCommentList.DataBean>>() {
            @Override
            public List<AnswerCommentList.DataBean> call(AnswerCommentList data) {
                return extractComments(data);
            }
        });
    }

    private static List extractComments(AnswerCommentList data) {
        // A null response or a null data field yields an empty list instead of null.
        if (data == null || data.getData() == null) {
            return new ArrayList();
        }
        return data.getData();
    }

    @Override
    public void setLiked(boolean like) {
        likedById.put(getCurrentId(), like);
    }

    @Override
    public boolean isLiked() {
        // A missing key counts as not liked; the containsKey check comes first so a null Boolean
        // is never unboxed.
        return likedById.containsKey(getCurrentId()) && likedById.get(getCurrentId());
    }

    @Override
    public String getDetailKey() {
        return detailKey;
    }
}
