/*
 * RecyclerView footer row for pull-up loading: create() inflates the layout and the constructor
 * wires a rotating progress icon that follows window attach and detach. Callers drive what is
 * shown through setStatus() or bind(), which switch icon visibility and the prompt text for READY,
 * LOADING and NO_MORE, or hide the whole row for HIDE. The background and divider setters look
 * views up on each call.
 */
package com.lanrovan.android.bbs.lib.profession.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.android.bbs.sdk.R;

/**
 * 上拉加载更多的 Footer
 */

public class BBSFooterHolder extends RecyclerView.ViewHolder {

    private static int getLayoutId() {
        return R.layout.bbs_tab_footer;
    }

    /**
     * Inflates without attaching to the parent, because the RecyclerView adds item views itself.
     */
    public static BBSFooterHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item = inflater.inflate(getLayoutId(), parent, false);
        return new BBSFooterHolder(item);
    }

    private ImageView progressIcon;
    private TextView footerText;

    private BBSFooterHolder(View itemView) {
        super(itemView);

        progressIcon = (ImageView) itemView.findViewById(R.id.footer_progress_icon);
        footerText = (TextView) itemView.findViewById(R.id.footer_text);

        // The spinner starts turning as soon as the holder is built and stops while the footer is
        // detached from the window. One turn takes 1200 ms at constant speed. Only its
        // visibility changes with the status.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(progressIcon, "Rotation", 0.0f, 360f);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(1200);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // After a detach the animator has been cancelled and is no longer started, so
                // reattaching starts a fresh turn from 0 degrees.
                if (!objectAnimator.isStarted()) {
                    objectAnimator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling stops the infinite animation from running while the row is off
                // screen.
                objectAnimator.cancel();
            }
        });
    }

    public void setContentBackgroundColor(int color) {
        itemView.findViewById(R.id.content_view).setBackgroundColor(color);
    }

    public void setDividerVisible(boolean visibility) {
        itemView.findViewById(R.id.footer_divider).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public enum FooterStatus {
        READY, LOADING, NO_MORE, HIDE
    }

    public void setStatus(FooterStatus status) {
        // HIDE takes the whole footer out; every other status shows it again.
        itemView.setVisibility(status == FooterStatus.HIDE ? View.GONE : View.VISIBLE);
        // HIDE has no case here, so the icon and text keep their previous values and reappear
        // unchanged when another status is set.
        switch (status) {
            case READY:
                progressIcon.setVisibility(View.GONE);
                footerText.setText("上拉加载更多");
                break;
            case LOADING:
                progressIcon.setVisibility(View.VISIBLE);
                footerText.setText("正在加载...");
                break;
            case NO_MORE:
                progressIcon.setVisibility(View.GONE);
                footerText.setText("- 我是有底线的 -");
                break;
        }
    }

    /**
     * Adapter-facing alias that only forwards to setStatus().
     */
    public void bind(FooterStatus status) {
        setStatus(status);
    }
}
