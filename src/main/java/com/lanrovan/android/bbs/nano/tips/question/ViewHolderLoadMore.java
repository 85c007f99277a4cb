package com.lanrovan.android.bbs.nano.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailContract.BBSQuestionDetailView.LoadMoreState;

/**
 * The answers' footer. A null state (fewer than a page of answers) hides it.
 */
class ViewHolderLoadMore extends RecyclerView.ViewHolder {

    private final BBSFooterHolder footer;

    static ViewHolderLoadMore create(ViewGroup parent) {
        return new ViewHolderLoadMore(BBSFooterHolder.create(parent));
    }

    private ViewHolderLoadMore(BBSFooterHolder footer) {
        super(footer.itemView);
        this.footer = footer;
    }

    void bind(LoadMoreState state) {
        if (state == null || state == LoadMoreState.HIDE) {
            footer.setStatus(BBSFooterHolder.FooterStatus.HIDE);
        } else if (state == LoadMoreState.LOADING) {
            footer.setStatus(BBSFooterHolder.FooterStatus.LOADING);
        } else if (state == LoadMoreState.NO_MORE_DATA) {
            footer.setStatus(BBSFooterHolder.FooterStatus.NO_MORE);
        } else {
            footer.setStatus(BBSFooterHolder.FooterStatus.READY);
        }
    }
}
