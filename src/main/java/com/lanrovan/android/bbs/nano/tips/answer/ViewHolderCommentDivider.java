package com.lanrovan.android.bbs.nano.tips.answer;

import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.databinding.BbsAnswerDetailCommentDividerBinding;

/**
 * The title above an answer's comments, with their count once there are any.
 */
public class ViewHolderCommentDivider extends RecyclerView.ViewHolder {

    private final ObservableInt commentCount = new ObservableInt();

    static ViewHolderCommentDivider create(ViewGroup parent) {
        BbsAnswerDetailCommentDividerBinding binding = BbsAnswerDetailCommentDividerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolderCommentDivider holder = new ViewHolderCommentDivider(binding);
        binding.setHolder(holder);
        return holder;
    }

    private ViewHolderCommentDivider(BbsAnswerDetailCommentDividerBinding binding) {
        super(binding.getRoot());
    }

    public ObservableInt getCommentCount() {
        return commentCount;
    }
}
