package com.lanrovan.android.socialsecurity.homepage.app.view.loadView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.qualedex.R;

/**
 * The row at the end of a list: loading while the next page loads, "no more" after the last.
 */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
