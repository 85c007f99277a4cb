package com.finance.asset.presentation.widget.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sdkfinanceasset.R;

/**
 * Holds a ListView (its first child) and asks the handler for the next page when the last row
 * comes into sight, as long as a next page exists and none is loading. After an error only a
 * click on the footer loads the page again.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private ListView listView;
    private TextView footer;
    private LoadMoreHandler handler;
    private boolean loading;
    private boolean failed;
    private boolean hasMore;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) getChildAt(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!failed && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void useDefaultFooter() {
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.fin_sdk_size10);
        footer.setPadding(padding, padding, padding, padding);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading && hasMore) {
                    failed = false;
                    loadMore();
                }
            }
        });
        listView.addFooterView(footer, null, false);
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    private void loadMore() {
        if (loading || !hasMore || handler == null) {
            return;
        }
        loading = true;
        showFooter(getResources().getString(R.string.sdk_finance_asset_loading));
        handler.onLoadMore(this);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        failed = false;
        this.hasMore = hasMore;
        showFooter(hasMore ? null : getResources().getString(R.string.sdk_finance_asset_no_more_data));
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        failed = true;
        showFooter(TextUtils.isEmpty(errorMessage) ? getResources().getString(R.string.sdk_finance_asset_load_failed) : errorMessage);
    }

    private void showFooter(String text) {
        if (footer != null) {
            footer.setText(text);
            footer.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }
}
