package com.lanrovan.android.socialsecurity.homepage.app.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualedex.R;

/**
 * A divider line of dividerHeight pixels under each item of a vertical list, inset by leftOffset.
 */
public class OffsetLeftVerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final int leftOffset;
    private final Paint paint = new Paint();

    public OffsetLeftVerticalItemDecoration(Context context, int dividerHeight, int leftOffset) {
        this.dividerHeight = dividerHeight;
        this.leftOffset = leftOffset;
        paint.setColor(ContextCompat.getColor(context, R.color.home_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(parent.getPaddingLeft() + leftOffset, child.getBottom(), right, child.getBottom() + dividerHeight, paint);
        }
    }
}
