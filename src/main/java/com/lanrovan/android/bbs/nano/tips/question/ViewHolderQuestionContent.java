package com.lanrovan.android.bbs.nano.tips.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextContract;

/**
 * One row of the question's text and pictures, as the image-text view lays them out.
 */
class ViewHolderQuestionContent extends RecyclerView.ViewHolder {

    private final int width;
    private final ImageTextContract.BBSImageTextView imageTextView;

    static ViewHolderQuestionContent create(ViewGroup parent, int width, ImageTextContract.BBSImageTextView imageTextView) {
        FrameLayout itemView = new FrameLayout(parent.getContext());
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolderQuestionContent(itemView, width, imageTextView);
    }

    private ViewHolderQuestionContent(View itemView, int width, ImageTextContract.BBSImageTextView imageTextView) {
        super(itemView);
        this.width = width;
        this.imageTextView = imageTextView;
    }

    void bind(int position) {
        FrameLayout container = (FrameLayout) itemView;
        container.removeAllViews();
        View item = imageTextView.getItemView(position, width);
        if (item.getParent() instanceof ViewGroup) {
            ((ViewGroup) item.getParent()).removeView(item);
        }
        container.addView(item);
    }
}
