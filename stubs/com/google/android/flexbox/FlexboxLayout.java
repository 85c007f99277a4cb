package com.google.android.flexbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for FlexboxLayout (com.google.android.flexbox, served by no registry), for rows only:
 * children go left to right with their margins; with {@link FlexWrap#WRAP} (the app:flexWrap
 * attribute or {@link #setFlexWrap}) a child that would pass the right edge starts a new line.
 * Each child sits at the top of its line, or in its middle with {@link AlignItems#CENTER}.
 */
public class FlexboxLayout extends ViewGroup {
    private int flexWrap = FlexWrap.NOWRAP;
    private int alignItems = AlignItems.FLEX_START;

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlexboxLayout, defStyleAttr, 0);
        flexWrap = a.getInt(R.styleable.FlexboxLayout_flexWrap, FlexWrap.NOWRAP);
        a.recycle();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setFlexDirection(int flexDirection) {
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    /** Lays the children out in lines, placing them when {@code place}; answers the height used. */
    private int lines(int width, boolean place) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lineStart = 0;
        for (int i = 0; i <= getChildCount(); i++) {
            View child = i < getChildCount() ? getChildAt(i) : null;
            if (child != null && child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child == null ? null : (LayoutParams) child.getLayoutParams();
            int w = child == null ? 0 : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            boolean breaks = child == null || (flexWrap == FlexWrap.WRAP && x > getPaddingLeft() && x + w > width - getPaddingRight());
            if (breaks) {
                if (place) {
                    int left = getPaddingLeft();
                    for (int j = lineStart; j < i; j++) {
                        View c = getChildAt(j);
                        if (c.getVisibility() == GONE) {
                            continue;
                        }
                        LayoutParams p = (LayoutParams) c.getLayoutParams();
                        int h = c.getMeasuredHeight() + p.topMargin + p.bottomMargin;
                        int y = top + p.topMargin + (alignItems == AlignItems.CENTER ? (lineHeight - h) / 2 : 0);
                        c.layout(left + p.leftMargin, y, left + p.leftMargin + c.getMeasuredWidth(), y + c.getMeasuredHeight());
                        left += c.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    }
                }
                top += lineHeight;
                x = getPaddingLeft();
                lineHeight = 0;
                lineStart = i;
            }
            if (child != null) {
                x += w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        return top + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                widest += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(lines(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines(r - l, true);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
