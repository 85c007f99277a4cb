/*
 * Keeps the activity's first content child above the soft keyboard by resizing it on each global
 * layout pass. That child and its FrameLayout params are looked up lazily and cached. subscribe()
 * attaches a listener that compares the window's visible height with the root view height, and
 * unsubscribe() removes the same listener. If more than a quarter of the root is hidden, the child
 * is cut to end at the visible bottom; otherwise it gets MATCH_PARENT again.
 */
package com.android.wacai.webview.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lanrovan.lib.common.utils.ViewUtils;

/**
 * 修复键盘遮挡输入框问题
 * to use this class:
 * 1. 构造器中传入 Activity.
 * 2. 调用 {@link #subscribe()} 订阅解决键盘遮挡问题.
 * 3. 调用 {@link #unsubscribe()} 取消订阅.
 */
public class FixKeyBoardOverlapInput {
    private final Activity mActivity;
    private View mActivityContentView;
    private FrameLayout.LayoutParams mContentLayoutParams;

    public FixKeyBoardOverlapInput(Activity act) {
        this.mActivity = act;

        initIfNeed();
    }

    public void subscribe() {
        initIfNeed();

        mActivityContentView.getViewTreeObserver().addOnGlobalLayoutListener(_globalListener);
    }

    public void unsubscribe() {
        initIfNeed();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mActivityContentView.getViewTreeObserver().removeOnGlobalLayoutListener(_globalListener);
        } else {
            mActivityContentView.getViewTreeObserver().removeGlobalOnLayoutListener(_globalListener);
        }
    }

    /**
     * If content has no child yet, both fields stay null and the lookup runs again on the next
     * call.
     */
    private void initIfNeed() {
        if (mActivityContentView == null) {
            FrameLayout content = (FrameLayout) ViewUtils.findView(mActivity, android.R.id.content);
            if (content.getChildCount() > 0) {
                mActivityContentView = content.getChildAt(0);
                mContentLayoutParams = (FrameLayout.LayoutParams) mActivityContentView.getLayoutParams();
            }
        }
    }

    /**
     * Held in a field so unsubscribe() removes the exact listener object that subscribe() added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener _globalListener = () -> resizeOnLayout(FixKeyBoardOverlapInput.this);

    static void resizeOnLayout(FixKeyBoardOverlapInput self) {
        self.possiblyResizeChildOfContent();
    }

    /**
     * Starts at 0, so the first layout pass always runs the resize check.
     */
    private int usableHeightPrevious;

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mActivityContentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 and visible 1200 give a difference of 800, which is more than
            // 500, so with getY() 0 the height becomes 2000 - 0 - 800 = 1200; a difference of 100
            // restores MATCH_PARENT.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                mContentLayoutParams.height = (int) (usableHeightSansKeyboard - mActivityContentView.getY() - heightDifference);
            } else {
                // keyboard probably just became hidden
                mContentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mActivityContentView.requestLayout();
            // Recorded only after a change, so repeated layouts at the same height do nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mActivityContentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
