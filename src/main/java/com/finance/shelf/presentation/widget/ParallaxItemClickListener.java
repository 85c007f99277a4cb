package com.finance.shelf.presentation.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * OnClick helper class
 */
class ParallaxItemClickListener implements View.OnClickListener {
    ParallaxRecyclerAdapter adapter;
    RecyclerView.ViewHolder holder;

    /**
     * Example: with a header, adapter position 3 is reported as item 2. adapter.clickListener must
     * be set before any click.
     */
    @Override
    public void onClick(View v) {
        // The position is shifted by one when a header takes the first slot
        adapter.clickListener.onClick(v
                , holder.getAdapterPosition() - (adapter.header == null ? 0 : 1));
    }
}
