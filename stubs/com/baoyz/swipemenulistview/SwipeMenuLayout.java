package com.baoyz.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for a SwipeMenuListView row (com.baoyz.swipemenulistview, served by no registry): the
 * adapter's view, with the menu's buttons hidden past its right edge until the row is swiped left.
 */
public class SwipeMenuLayout extends FrameLayout {
    private final View contentView;
    private final View menuView;
    private final int menuWidth;
    private float offset;
    int position;

    SwipeMenuLayout(View contentView, final SwipeMenu menu, final SwipeMenuListView listView) {
        super(contentView.getContext());
        this.contentView = contentView;
        LinearLayout buttons = new LinearLayout(getContext());
        int width = 0;
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            if (item.background != 0) {
                button.setBackgroundResource(item.background);
            }
            if (item.title != 0) {
                button.setText(item.title);
            }
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
            button.setTextColor(item.titleColor);
            final int index = i;
            button.setOnClickListener(v -> listView.onMenuItemClick(this, menu, index));
            buttons.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            width += item.width;
        }
        menuWidth = width;
        menuView = buttons;
        addView(contentView);
        addView(buttons, new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        swipeTo(0);
    }

    public View getContentView() {
        return contentView;
    }

    float getOffset() {
        return offset;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    /** Shows the right-most {@code px} pixels of the menu (0: closed). */
    void swipeTo(float px) {
        offset = Math.max(0, Math.min(menuWidth, px));
        contentView.setTranslationX(-offset);
        menuView.setTranslationX(menuWidth - offset);
    }
}
