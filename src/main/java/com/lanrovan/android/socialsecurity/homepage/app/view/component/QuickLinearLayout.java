/*
 * LinearLayout that builds one child view per adapter item, with an optional header view kept
 * first. Each child gets a click handler that reports the item, its index and the view to the
 * registered listener. Setting an adapter removes and rebuilds all children, so it also serves as
 * a refresh.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.MultiItemBaseAdapter;

public class QuickLinearLayout<T> extends LinearLayout {


    private View headerView;
    private MultiItemBaseAdapter<T> adapter;
    private OnItemClickListener itemClickListener;

    public QuickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QuickLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAdapter(MultiItemBaseAdapter adapter) {
        this.adapter = adapter;
        rebuildChildren();
    }

    /**
     * Added at index 0 so it sits above existing rows. rebuildChildren adds it again first after
     * clearing, so a header set before or after the adapter stays on top.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (getChildCount() == 0) {
            addView(this.headerView);
        } else {
            addView(this.headerView, 0);
        }
    }

    /**
     * Can be set before or after the adapter, because each click handler reads the field when the
     * click happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Clears all children, the header included, then re-adds the header and asks the adapter for a
     * fresh view per item. With a null adapter only the header remains.
     */
    private void rebuildChildren() {
        if (getChildCount() > 0) {
            removeAllViews();
        }

        if (headerView != null) {
            addView(headerView);
        }

        if (adapter == null) {
            return;
        }

        int count = adapter.getItemCount();
        for (int i = 0; i < count; i ++) {
            View itemView = adapter.getView(i);
            T item = adapter.getItem(i);
            // A per-iteration copy, so each lambda captures its own index rather than the loop
            // variable.
            int position = i;
            itemView.setOnClickListener(view -> dispatchItemClick(item, position, view));
            addView(itemView);
        }
    }

    private void dispatchItemClick(T item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, item, position);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int position);
    }
}
