/*
 * Load-more footer for SmartRefreshLayout: a centred status text with a progress image to its
 * left. initView builds both views in code, reads size, drawable, text size and finish duration
 * from ClassicsFooter styled attributes, and fills missing vertical padding. The layout drives it
 * by calling onStateChanged to show the loading text, onStartAnimator to show and spin the
 * progress image, and onFinish to stop it, show the success or failure text and return how long to
 * hold that state. The three static texts are shared by every instance, so changing one affects
 * all footers.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 经典加载底部
 */
public class NormalFooter extends RelativeLayout implements RefreshFooter {

    /**
     * Static and mutable: assigning these changes the text every NormalFooter shows on its next
     * state change.
     */
    public static String loadingText = "";
    public static String successText = "";
    public static String failureText = "";
    private TextView statusText;
    private ImageView progressView;
    private ProgressDrawable progressDrawable;
    /**
     * Returned by onFinish. initView may overwrite it with srlFinishDuration.
     */
    protected int finishDuration = 500;

    public NormalFooter(Context context) {
        super(context);

        // attrs is null, so only theme-level values can affect the styled attributes read in
        // initView.
        initView(context, null, 0);
    }

    /**
     * 初始化
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        DensityUtil density = new DensityUtil();

        statusText = new TextView(context);
        // The id lets the progress view be placed LEFT_OF this text.
        statusText.setId(android.R.id.widget_frame);
        statusText.setTextColor(0xff666666);
        statusText.setText(ClassicsFooter.REFRESH_FOOTER_PULLING);
        RelativeLayout.LayoutParams lpTitle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(CENTER_IN_PARENT);
        addView(statusText, lpTitle);

        // 20 dp square size shared with the progress view below.
        LayoutParams lpArrow = new RelativeLayout.LayoutParams(density.dip2px(20), density.dip2px(20));
        lpArrow.addRule(CENTER_VERTICAL);
        lpArrow.addRule(LEFT_OF, android.R.id.widget_frame);
        // The cast selects the constructor that copies only width and height, so the centring and
        // LEFT_OF rules must be added again on the copy.
        LayoutParams lpProgress = new LayoutParams((ViewGroup.LayoutParams) lpArrow);
        lpProgress.addRule(CENTER_VERTICAL);
        lpProgress.addRule(LEFT_OF, android.R.id.widget_frame);
        progressView = new ImageView(context);
        progressView.animate().setInterpolator(new LinearInterpolator());
        addView(progressView, lpProgress);

        // Hidden at runtime until loading starts, but left visible in the layout editor preview.
        if (!isInEditMode()) {
            progressView.setVisibility(GONE);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        // lpProgress is the object the progress view already holds, so edits made after addView
        // apply at the next layout.
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, density.dip2px(20));
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);
        finishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, finishDuration);
        // progressDrawable stays null when a custom drawable is supplied. The start and finish
        // methods use that null to choose between the built-in spinner and the custom drawable's
        // own animation.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else {
            progressDrawable = new ProgressDrawable();
            progressDrawable.setColor(0xff666666);
            progressView.setImageDrawable(progressDrawable);
        }

        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, DensityUtil.dp2px(16)));
        } else {
            // The default size goes through setTextSize(float), so it is in sp. The styled value
            // is given in pixels.
            statusText.setTextSize(16);
        }

        ta.recycle();

        // Each vertical side that is 0 gets 20 dp and a non-zero side is kept, for example top 0
        // and bottom 8 px become top 20 dp and bottom 8 px. The results are saved for onMeasure to
        // restore.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), (verticalPaddingTop = density.dip2px(20)), getPaddingRight(), (verticalPaddingBottom = density.dip2px(20)));
            } else {
                setPadding(getPaddingLeft(), (verticalPaddingTop = density.dip2px(20)), getPaddingRight(), (verticalPaddingBottom = getPaddingBottom()));
            }
        } else {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), (verticalPaddingTop = getPaddingTop()), getPaddingRight(), (verticalPaddingBottom = density.dip2px(20)));
            } else {
                verticalPaddingTop = getPaddingTop();
                verticalPaddingBottom = getPaddingBottom();
            }
        }
    }

    /**
     * These initialisers run before the constructor body, so the values initView assigns replace
     * them.
     */
    protected int verticalPaddingTop = 20;
    protected int verticalPaddingBottom = 20;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the layout fixes the footer height exactly, vertical padding is dropped so it does
        // not take space from that height. Otherwise the saved padding is put back.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), verticalPaddingTop, getPaddingRight(), verticalPaddingBottom);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // Only LoadReleased and Loading change the text. In every other state the last text stays.
        switch (newState) {
            case LoadReleased:
            case Loading:
                statusText.setText(loadingText);
                break;
        }
    }

    /**
     * 显示加载中
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        progressView.setVisibility(View.VISIBLE);
        if (progressDrawable != null) {
            progressDrawable.start();
        } else {
            Drawable drawable = progressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // A drawable that cannot animate is rotated instead: 36000 degrees over 100000 ms
                // is 360 degrees per second, one turn each second.
                progressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (progressDrawable != null) {
            progressDrawable.stop();
        } else {
            // Rotates the image back to 0 over 300 ms. It runs whenever the built-in spinner is
            // not in use, so a custom Animatable drawable is not stopped here.
            progressView.animate().rotation(0).setDuration(300);
        }
        progressView.setVisibility(View.GONE);
        if (success) {
            statusText.setText(successText);
        } else {
            statusText.setText(failureText);
        }
        // SmartRefreshLayout keeps the result text visible for this many milliseconds before
        // closing the footer.
        return finishDuration;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }
}
