package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, served by no registry), with the
 * library's member names. Its first child is the content; the header sits above it and
 * the footer below it. Pulling the content down from its top (while refresh is enabled) or up from
 * its bottom moves all three by half the drag; let go past the header's (footer's) height and the
 * layout refreshes (loads more): it holds the view open and calls the listener, until
 * {@link #finishRefresh()} ({@link #finishLoadMore()} or {@link #finishLoadMore(boolean)}) ends it and the view slides back after the
 * time the header (footer) asks for. {@link #autoRefresh()} starts a refresh without a drag.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private RefreshState state = RefreshState.None;
    private float downY;
    private boolean dragging;
    private int spinner;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(RefreshHeader header) {
        this.header = (RefreshHeader) replace(this.header, header);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        this.footer = (RefreshFooter) replace(this.footer, footer);
    }

    private RefreshInternal replace(RefreshInternal old, RefreshInternal view) {
        if (old != null) {
            removeView(old.getView());
        }
        addView(view.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.onInitialized(this, 0, getHeight());
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Enables or disables pull to refresh. */
    public void setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Ends the refresh. */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            postDelayed(this::reset, header.onFinish(this, true));
        }
    }

    /** Ends the load, successfully. */
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    /** Ends the load, successfully or not. */
    public void finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            postDelayed(this::reset, footer.onFinish(this, success));
        }
    }

    /** Starts a refresh as if the list had been pulled down and let go. */
    public void autoRefresh() {
        if (state == RefreshState.None && refreshEnabled && header != null) {
            startRefresh();
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = content();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                child.layout(0, -childHeight, width, 0);
            } else if (footer != null && child == footer.getView()) {
                child.layout(0, height, width, height + childHeight);
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startsDrag(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || (dragging = startsDrag(ev.getY()))) {
                    move((int) ((ev.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startsDrag(float y) {
        View content = content();
        float dy = y - downY;
        if (state != RefreshState.None || content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        boolean down = dy > 0 && refreshEnabled && header != null && !content.canScrollVertically(-1);
        boolean up = dy < 0 && footer != null && !content.canScrollVertically(1);
        if (down || up) {
            downY = y;
        }
        return down || up;
    }

    private void move(int offset) {
        if (offset > 0 && header != null) {
            setState(RefreshState.PullDownToRefresh);
            header.onPulling(offset / (float) headerHeight(), offset, headerHeight(), getHeight());
        } else if (offset < 0 && footer != null) {
            setState(RefreshState.PullUpToLoad);
            footer.onPulling(-offset / (float) footerHeight(), -offset, footerHeight(), getHeight());
        } else {
            offset = 0;
        }
        setSpinner(offset);
    }

    private void release() {
        if (state == RefreshState.PullDownToRefresh && spinner >= headerHeight()) {
            startRefresh();
        } else if (state == RefreshState.PullUpToLoad && -spinner >= footerHeight()) {
            setState(RefreshState.LoadReleased);
            setState(RefreshState.Loading);
            setSpinner(-footerHeight());
            footer.onReleased(this, footerHeight(), getHeight());
            footer.onStartAnimator(this, footerHeight(), getHeight());
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore(this);
            }
        } else {
            reset();
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        setSpinner(headerHeight());
        header.onReleased(this, headerHeight(), getHeight());
        header.onStartAnimator(this, headerHeight(), getHeight());
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void reset() {
        setSpinner(0);
        setState(RefreshState.None);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    private void setSpinner(int offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private int headerHeight() {
        return Math.max(1, header.getView().getMeasuredHeight());
    }

    private int footerHeight() {
        return Math.max(1, footer.getView().getMeasuredHeight());
    }
}
