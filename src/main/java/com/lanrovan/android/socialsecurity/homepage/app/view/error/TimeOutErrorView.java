package com.lanrovan.android.socialsecurity.homepage.app.view.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.qualedex.R;

/**
 * Tells that a load failed; a tap on it tries again.
 */
public class TimeOutErrorView extends TextView {

    private OnRetryClickListener retryClickListener;

    public TimeOutErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.home_load_timeout);
        setOnClickListener(v -> {
            if (retryClickListener != null) {
                retryClickListener.retry();
            }
        });
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryClickListener = listener;
    }

    public interface OnRetryClickListener {
        void retry();
    }
}
