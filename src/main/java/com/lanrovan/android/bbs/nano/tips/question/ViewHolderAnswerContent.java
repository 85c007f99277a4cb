/*
 * Shows one answer row through a data-binding layout and sends its taps to the presenter. The
 * listeners are attached once in the constructor and read whichever answer was bound last, so a
 * recycled holder acts on its current answer. In read-only mode no listeners are attached. A like
 * is applied to the answer and animated only when the presenter accepts it.
 */
package com.lanrovan.android.bbs.nano.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.databinding.BbsWidgetQuestionDetailAnswerContentBinding;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLikeIconAnimator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;

class ViewHolderAnswerContent extends RecyclerView.ViewHolder {

    private BbsWidgetQuestionDetailAnswerContentBinding binding;
    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;
    private BBSQuestionDetailContent.DataBean answer;
    private BBSLikeIconAnimator likeAnimator;
    /**
     * Fixed at creation from the adapter's readOnly flag, so a holder never picks up a later
     * change.
     */
    private boolean readOnly;

    static ViewHolderAnswerContent create(
            ViewGroup parent, boolean readOnly, QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        BbsWidgetQuestionDetailAnswerContentBinding binding =
                BbsWidgetQuestionDetailAnswerContentBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolderAnswerContent(binding, readOnly, presenter);
    }

    private ViewHolderAnswerContent(BbsWidgetQuestionDetailAnswerContentBinding binding, boolean readOnly,
                                    QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        super(binding.getRoot());

        this.binding = binding;
        this.readOnly = readOnly;
        this.presenter = presenter;
        // The animator is tied to this holder's like icon for the holder's whole life.
        likeAnimator = new BBSLikeIconAnimator(this.binding.likeIcon);

        // Each listener is wrapped by dispatchClick, so taps before the first bind do nothing.
        bindClick(this.binding.userInfo, v -> onUserClick(v));
        bindClick(this.binding.answerContent, v -> onAnswerClick(v));
        bindClick(this.binding.commentButton, v -> onCommentClick(v));
        bindClick(this.binding.likeButton, v -> onLikeClick(v));
    }

    private void onUserClick(View view) {
        presenter.onUserClick(answer.userId);
    }

    private void onAnswerClick(View view) {
        PointSDK.onEvent("question_detail_answer");
        BBSPointUtils.trackClick("question_detail_answer_click");
        // Tapping the answer body and the comment button both call onAnswerClick with the same
        // answer id.
        presenter.onAnswerClick(answer.answerId);
    }

    private void onCommentClick(View view) {
        PointSDK.onEvent("question_detail_comment");
        BBSPointUtils.trackClick("question_detail_comment_click");
        presenter.onAnswerClick(answer.answerId);
    }

    private void onLikeClick(View view) {
        PointSDK.onEvent("question_detail_zan");
        BBSPointUtils.trackClick("question_detail_praise_click");
        // The local like and the animation happen only when the presenter returns true; otherwise
        // the row stays as it was bound.
        if (presenter.onLikeClick(answer)) {
            answer.like();
            likeAnimator.start();
        }
    }

    void bind(BBSQuestionDetailContent.DataBean answer) {
        // Replaces the answer that every listener reads at tap time.
        this.answer = answer;
        binding.setAnswer(this.answer);
        binding.executePendingBindings();
    }

    private void bindClick(View view, View.OnClickListener clickListener) {
        if (view != null && !readOnly) {
            view.setOnClickListener(v -> dispatchClick(clickListener, v));
        }
    }

    private void dispatchClick(View.OnClickListener clickListener, View v) {
        // answer stays null until the first bind.
        if (answer != null) {
            clickListener.onClick(v);
        }
    }
}
