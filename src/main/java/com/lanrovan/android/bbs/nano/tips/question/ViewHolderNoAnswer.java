package com.lanrovan.android.bbs.nano.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;

/**
 * The row shown while a question has no answer: a spinner until the answers are loaded, then the
 * empty hint.
 */
class ViewHolderNoAnswer extends RecyclerView.ViewHolder {

    static ViewHolderNoAnswer create(ViewGroup parent) {
        return new ViewHolderNoAnswer(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_widget_question_detail_no_answer, parent, false));
    }

    private ViewHolderNoAnswer(View itemView) {
        super(itemView);
    }

    void bind(boolean loaded) {
        itemView.findViewById(R.id.no_answer_progress).setVisibility(loaded ? View.GONE : View.VISIBLE);
        itemView.findViewById(R.id.no_answer_hint).setVisibility(loaded ? View.VISIBLE : View.GONE);
    }
}
