/*
 * Draws a 3x3 grid of dots and turns a finger drag into a pattern string of the visited dot
 * indices 0 to 8, in touch order. Touch events activate dots and collect them in mCircleList, and
 * onDraw joins them with lines and trails a line to the finger. On release the current action
 * decides the check: Open runs a two-entry set-and-confirm flow, while Close and Verify compare
 * against the stored pattern through GesturePasswordUtil. Results reach the
 * OnGesturePasswordFinishListener as a GesturePasswordState, then the selection is cleared.
 * Without an action or listener, a release only clears the selection.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码View
 */

@Keep
public class GesturePasswordView extends ViewGroup {
    private GesturePasswordAction mAction;
    private Drawable mPointInactive, mPointActive;  // 点的背景图
    private Paint mPaint;                           // 线条画笔
    private int CIRCLE_WIDTH_DP = 64;      //点的宽度
    private OnGesturePasswordFinishListener mOnGesturePasswordFinishListener;

    /**
     * Fewest distinct dots accepted as a new pattern in Open mode.
     */
    private static final int POINT_COUNT = 4;   // 手势密码最少点数

    private int mWidth;         // 控件宽度
    private int mCircleWidth;   // 点的宽度
    private int mStepWidth;     // 点中心间距
    private int mCirclePadding; // 点的padding
    private int PADDING_SCALE = 9; // 控件宽度/PADDING_SCALE=mCirclePadding

    private int mPadding;       // view边距

    private int mCurrentX, mCurrentY;   // 当前触摸的x,y坐标
    /**
     * Counts failed checks in this view; seeded by setErrorTime and sent with each
     * VerifyGestureError.
     */
    private int mVerifyErrorTimes;      // 验证失败的次数

    /**
     * Null or empty means Open mode is still waiting for its first entry.
     */
    private String mFirstGestureResult; // 首次输入结果
    private List<Circle> mCircleList = new ArrayList<>(); // 已选中的点集合

    public GesturePasswordView(Context context) {
        super(context);
        init(context);
    }

    public GesturePasswordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GesturePasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void setOnGesturePasswordFinishListener(OnGesturePasswordFinishListener onGesturePasswordFinishListener) {
        this.mOnGesturePasswordFinishListener = onGesturePasswordFinishListener;
    }

    protected void setGesturePasswordAction(GesturePasswordAction gesturePasswordAction) {
        mAction = gesturePasswordAction;
    }

    private void init(Context context) {
        // Geometry comes from the screen width, not the measured size, so the grid assumes the
        // view spans the full screen width.
        mWidth = GesturePasswordUtil.getScreenWidth(context);            // 控件的宽度 = 屏幕宽度
        mCircleWidth = getPixelByDp(CIRCLE_WIDTH_DP);                    // 预计圆点的宽度
        mCirclePadding = mWidth / PADDING_SCALE;                         // 圆点与圆点之间的padding
        // Example for a 1080 px screen at density 3. The dot is 192 px, the padding is 1080/9 =
        // 120, mPadding is (1080 - (576 + 360)) / 2 = 72 and the step is 312. The middle dot then
        // spans 444 to 636, centered on 540.
        mPadding = (mWidth - (3 * mCircleWidth + 3 * mCirclePadding)) / 2; // 计算出view的padding
        mStepWidth = mCircleWidth + mCirclePadding;

        // 初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(getPixelByDp(1));
        mPaint.setColor(Color.parseColor("#0197FF"));

        mPointInactive = context.getResources().getDrawable(R.drawable.point_inactive);
        mPointActive = context.getResources().getDrawable(R.drawable.point_active);

        // 添加圆点
        for (int index = 0; index < 9; index++) {
            Circle child = new Circle(context, index);
            addView(child);
        }

        // ViewGroup skips onDraw unless this is cleared, and the connecting lines are drawn there.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Forces a square whose side is the measured width.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Dots are placed only when the bounds change. Index gives row index / 3 and column index
        // % 3, and half the dot padding offsets each cell.
        if (changed) {
            for (int index = 0; index < 9; index++) {
                View child = getChildAt(index);
                int i = index / 3;
                int j = index % 3;
                int left = j * mStepWidth + mPadding + (mCirclePadding / 2);
                int top = i * mStepWidth + mPadding + (mCirclePadding / 2);
                int right = left + mCircleWidth;
                int bottom = top + mCircleWidth;
                child.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // DOWN falls through to MOVE so the first touched dot is selected like any other.
            case MotionEvent.ACTION_DOWN:
                // 刷新，记录初始坐标，设定激活点
            case MotionEvent.ACTION_MOVE:
                mCurrentX = (int) event.getX();
                mCurrentY = (int) event.getY();
                Circle circle = getCircleAt(mCurrentX, mCurrentY);
                // Active dots are skipped, so each dot enters the pattern at most once. Touches in
                // the gaps select nothing but still move the trailing line once a dot is selected.
                if (circle != null && !circle.isActive()) {
                    circle.setActive(true);
                    mCircleList.add(circle);
                }

                if (mCircleList.size() > 0) {
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Close runs the same comparison as Verify; with no action set, nothing is
                // reported.
                if (GesturePasswordAction.Open.equals(mAction)) {
                    onOpenMode();
                } else if (GesturePasswordAction.Close.equals(mAction)) {
                    onVerifyMode();
                } else if (GesturePasswordAction.Verify.equals(mAction)) {
                    onVerifyMode();
                }

                // Cleared after every release, so the next drag starts a fresh pattern and the
                // drawn lines disappear.
                clearActiveState(); // 清空激活
                invalidate();       // 刷新
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture's MOVE and UP events coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        if (mCircleList.size() > 0) {
            // 最后一个点到当前触摸点的连线
            Circle lastCirlcle = mCircleList.get(mCircleList.size() - 1);
            if (lastCirlcle != null) {
                canvas.drawLine(lastCirlcle.getCenterX(), lastCirlcle.getCenterY(), mCurrentX, mCurrentY, mPaint);
            }

            // 两点之间的连线
            if (mCircleList.size() > 1) {
                for (int index = 1; index < mCircleList.size(); index++) {
                    Circle startCirlcle = mCircleList.get(index - 1);
                    Circle stopCirlcle = mCircleList.get(index);
                    canvas.drawLine(startCirlcle.getCenterX(), startCirlcle.getCenterY(), stopCirlcle.getCenterX(), stopCirlcle.getCenterY(), mPaint);
                }
            }
        }
        canvas.restore();
    }

    private void onVerifyMode() {
        String gestureString = getCurrentGestureResult();
        // A release with no dot selected is ignored and does not count as a failure.
        if (TextUtils.isEmpty(gestureString)) {
            return;
        }

        boolean checkGestureResult = GesturePasswordUtil.checkGesture(gestureString);
        if (checkGestureResult) {
            // 回调校验成功
            setCallbackState(GesturePasswordState.VerifyGestureSuccess, "", 0);
        } else {
            // Incremented before reporting, so the first failure sends 1.
            ++mVerifyErrorTimes;
            // 回调校验失败
            setCallbackState(GesturePasswordState.VerifyGestureError, "", mVerifyErrorTimes);
        }
    }

    private void onOpenMode() {
        // On the second entry, a match with the first reports ResetGestureSuccess with the
        // pattern. A different non-empty pattern discards the first so the flow restarts, and an
        // empty one is ignored. The first entry stays after success until resetGesture clears it.
        if (!TextUtils.isEmpty(mFirstGestureResult)) {
            String curGestureResult = getCurrentGestureResult();
            if (mFirstGestureResult.equals(curGestureResult)) {
                // 回调重置手势成功
                setCallbackState(GesturePasswordState.ResetGestureSuccess, curGestureResult, 0);
            } else if (!TextUtils.isEmpty(curGestureResult)) {
                mFirstGestureResult = null;
                // 回调重置手势错误
                setCallbackState(GesturePasswordState.ResetGestureError, "", 0);
            }
        } else {
            // On the first entry, 4 or more dots are saved and ResetGesture asks for confirmation,
            // 1 to 3 dots give SetGestureError, and none is ignored. For example, 012 fails and
            // 0124 is saved.
            if (mCircleList.size() >= POINT_COUNT) {
                saveGestureResult();
                // 回调重置手势密码
                setCallbackState(GesturePasswordState.ResetGesture, "", 0);
            } else if (mCircleList.size() > 0) {
                // 回调设置手势错误
                setCallbackState(GesturePasswordState.SetGestureError, "", 0);
            }
        }
    }

    private void setCallbackState(GesturePasswordState currentState, String settingResult, int times) {
        if (mOnGesturePasswordFinishListener != null) {
            mOnGesturePasswordFinishListener.onFinish(currentState, settingResult, times);
        }
    }

    private String getCurrentGestureResult() {
        // Joins the dot indices in selection order: the top row then the center gives 0124, and an
        // empty selection gives the empty string.
        StringBuilder gestureResult = new StringBuilder();
        for (Circle circle : mCircleList) {
            if (circle != null) {
                int index = circle.getIndex();
                gestureResult.append(index);
            }
        }
        return gestureResult.toString();
    }

    private void saveGestureResult() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Circle circle : mCircleList) {
            if (circle != null) {
                int index = circle.getIndex();
                stringBuilder.append(index);
            }
        }
        // Holds the same digit string that getCurrentGestureResult builds.
        mFirstGestureResult = stringBuilder.toString();
    }

    private void clearActiveState() {
        mCircleList.clear();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            Circle circle = (Circle) child;
            if (circle != null && circle.isActive()) {
                circle.setActive(false);
            }
        }
    }

    private Circle getCircleAt(int x, int y) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            Circle circle = (Circle) child;
            // Returns the first dot whose bounds strictly contain the point; edges and gaps
            // between dots give null.
            if (circle.containsPoint(x, y)) {
                return circle;
            }
        }
        return null;
    }

    /**
     * 调用接口回调
     */
    protected interface OnGesturePasswordFinishListener {
        void onFinish(GesturePasswordState currentState, String settingResult, int times);
    }

    /**
     * 重置手势密码
     */
    protected void resetGesture() {
        mFirstGestureResult = null;
    }

    /**
     * 设置验证失败次数
     */
    protected void setErrorTime(int errorTime) {
        mVerifyErrorTimes = errorTime;
    }

    /**
     * dp转px
     */
    private int getPixelByDp(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adds 0.5 to round to the nearest pixel: 64 dp at density 2.75 gives 176 + 0.5, truncated
        // to 176.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 每一个点
     */
    private class Circle extends View {
        private boolean active;
        private int index;

        public Circle(Context context, int index) {
            super(context);
            this.index = index;
            setBackground(mPointInactive);
        }

        public int getCenterX() {
            // Centers come from the layout bounds in the parent's coordinates, so they are valid
            // only after onLayout has run.
            return (getLeft() + getRight()) / 2;
        }

        public int getCenterY() {
            return (getTop() + getBottom()) / 2;
        }

        public int getIndex() {
            return index;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            // Unchanged states return early so the background is not set again.
            if (this.active == active) {
                return;
            }

            setBackground(active ? mPointActive : mPointInactive);
            this.active = active;
        }

        public boolean containsPoint(int x, int y) {
            return (x > getLeft() && x < getRight() && y > getTop() && y < getBottom());
        }
    }
}
