package com.lanrovan.android.socialsecurity.homepage.app.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a horizontal list: the first item is inset by leftOffset, and a gap of
 * spacing, filled with the divider, follows each item.
 */
public class OffsetLeftHorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int leftOffset;
    private final int spacing;

    public OffsetLeftHorizontalItemDecoration(Context context, Drawable divider, int leftOffset, int spacing) {
        this.divider = divider;
        this.leftOffset = leftOffset;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? leftOffset : 0;
        outRect.right = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom());
            divider.draw(c);
        }
    }
}
