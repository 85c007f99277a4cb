package com.finance.shelf.presentation.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Drives the adapter's header parallax from scroll events; adapter must be assigned before the
 * first scroll.
 */
class ParallaxScrollListener extends RecyclerView.OnScrollListener {
    ParallaxRecyclerAdapter adapter;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // call super
        super.onScrolled(recyclerView, dx, dy);

        // if the adapter has a header
        if (adapter.hasHeader())
        {
            // get yOffset and pass it along
            float yOffset = 0;
            // The real scroll offset is used only while the header is the first laid-out child;
            // after it scrolls away, its height is passed, which stops further translation.
            if (adapter.recyclerView.getLayoutManager().getChildAt(0) == adapter.header)
                yOffset = (adapter.recyclerView.computeVerticalScrollOffset());
            else
                yOffset = adapter.header.getHeight();

            // apply the parallax listener
            adapter.applyParallax((float) yOffset);
        }

    }
}
