package com.lanrovan.android.bbs.lib.profession.widget.multistate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page that shows its content, a spinner, or a message for an empty list or an error.
 */
public class BBSMultiStateView extends FrameLayout {

    public enum State {
        CONTENT, LOADING, EMPTY, ERROR
    }

    private final ProgressBar loadingView;
    private final TextView messageView;
    private State state = State.CONTENT;

    public BBSMultiStateView(Context context) {
        this(context, null);
    }

    public BBSMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(GONE);
        messageView.setVisibility(GONE);
    }

    /**
     * message is shown for EMPTY and ERROR; a tap on it calls onRetry.
     */
    public void setState(State state, CharSequence message, OnClickListener onRetry) {
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != messageView) {
                child.setVisibility(state == State.CONTENT ? VISIBLE : GONE);
            }
        }
        loadingView.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        boolean hasMessage = state == State.EMPTY || state == State.ERROR;
        messageView.setVisibility(hasMessage ? VISIBLE : GONE);
        messageView.setText(hasMessage ? message : null);
        messageView.setOnClickListener(onRetry);
    }

    public State getState() {
        return state;
    }
}
