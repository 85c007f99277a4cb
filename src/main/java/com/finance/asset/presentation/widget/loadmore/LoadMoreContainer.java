package com.finance.asset.presentation.widget.loadmore;

/**
 * A list that asks its handler for more when scrolled to its end, and shows in its footer
 * whether it is loading, has more, ended or failed.
 */
public interface LoadMoreContainer {

    void useDefaultFooter();

    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * The page asked for has come: emptyResult when it held nothing, hasMore when a next page
     * exists.
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
