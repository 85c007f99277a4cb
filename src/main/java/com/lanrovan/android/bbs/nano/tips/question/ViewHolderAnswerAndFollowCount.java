/*
 * Shows a question's answer and follow counts with a follow toggle, through a data-binding layout.
 * bind formats both counts and sets the toggle from the data. A tap records tracking events and
 * then passes the toggle's state to the presenter.
 */
package com.lanrovan.android.bbs.nano.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.databinding.BbsWidgetQuestionDetailCountBinding;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;

class ViewHolderAnswerAndFollowCount extends RecyclerView.ViewHolder {

    private BbsWidgetQuestionDetailCountBinding binding;
    private QuestionDetailContract.BBSQuestionDetailPresenter presenter;

    static ViewHolderAnswerAndFollowCount create(
            ViewGroup parent, QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        // Inflated against the parent for layout params but not attached, because the RecyclerView
        // attaches it.
        BbsWidgetQuestionDetailCountBinding binding =
                BbsWidgetQuestionDetailCountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolderAnswerAndFollowCount ret = new ViewHolderAnswerAndFollowCount(binding.getRoot(), presenter);
        // The constructor is private, so create is the only path, and it always sets the binding
        // that bind relies on.
        ret.binding = binding;
        return ret;
    }

    private ViewHolderAnswerAndFollowCount(View itemView, QuestionDetailContract.BBSQuestionDetailPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }

    void bind(int replyCount, int followCount, boolean isFollowed) {
        // Both counts go through formatCount; the adapter passes the server count plus any locally
        // inserted answers as replyCount.
        binding.setAnswerCount(BBSUnitUtils.formatCount(replyCount));
        binding.setFollowCount(BBSUnitUtils.formatCount(followCount));
        binding.setFollowed(isFollowed);

        // The checked state is set from the data on every bind, so a recycled row does not keep an
        // earlier tap.
        binding.followButton.setChecked(isFollowed);
        binding.followButton.setOnClickListener(v -> onFollowClick(v));

        // Applies the pending data-binding changes now instead of on the next frame, so the row
        // measures with the new values.
        binding.executePendingBindings();
    }

    private void onFollowClick(View view) {
        PointSDK.onEvent("question_detail_follow");
        BBSPointUtils.trackClick("question_detail_follow_click");
        // The click has already toggled the box, so the presenter is asked for its new state.
        presenter.onFollowClick(binding.followButton.isChecked());
    }

}
