/*
 * Hosts a pull-to-refresh, load-more article list inside a SmartRefreshLayout, with loading and
 * timeout-retry overlays on top. The owner pushes pages in through setData, addMoreData and
 * finishPullRefresh. Gestures go back out through OnDataCallBackListener with lastPublishTime as
 * the cursor, and analytics events go to OnSendPointListener. The adapter is only created by the
 * first non-empty data call, so refresh and load-more have no effect before that. A pull result
 * appears after a minimum delay: new rows on top, then a marker row, then the older rows, while a
 * tip header is shown briefly.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.qualedex.R;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.InformationRecyclerViewAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.error.TimeOutErrorView;
import com.lanrovan.android.socialsecurity.homepage.app.view.loadView.LoadingView;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;
import com.lanrovan.lib.link.UrlDistributorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * SmartRefreshLayout
 * 支持下拉刷新，上拉加载更多
 * 1. 设置数据源
 * 2. 刷新/加载更多
 *
 */
public class ContainerListFrameLayout extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Null until the first non-empty setData or addMoreData, so most methods check it before use.
     */
    private InformationRecyclerViewAdapter adapter;
    private TimeOutErrorView timeOutErrorView;
    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created once and reused for every pull. setPullData adds it as an adapter header, and the
     * second delayed task in setPullRefreshEnd removes it.
     */
    private RefreshTipHeaderView refreshTipHeaderView;
    /**
     * 最近一批数据中最后一个非空的发布时间
     */
    public String lastPublishTime;

    /**
     * 数据请求回调
     */
    private OnDataCallBackListener dataCallBackListener;
    private OnSendPointListener sendPointListener;

    /**
     * Stamped when a pull request is sent in refreshData. setPullRefreshEnd measures its minimum
     * display delay from this time.
     */
    private long lastRefreshTime;
    private long pullEndTime;
    /**
     * Count of new rows placed above the marker row by the last pull. This is also the marker's
     * index in the adapter data, and it is 0 when no marker is present.
     */
    private int pullNewCount = 0;
    /**
     * Passed to the adapter only when it is created, so source and tabName must be set before the
     * first data arrives to take effect.
     */
    public String source;
    public String tabName;

    public ContainerListFrameLayout(Context context) {
        super(context);
        initView();
    }

    public ContainerListFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContainerListFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setCanDoRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    public void setOnDataCallBackListener(OnDataCallBackListener dataCallBackListener) {
        this.dataCallBackListener = dataCallBackListener;
    }

    public void setOnSendPointListener(OnSendPointListener sendPointListener) {
        this.sendPointListener = sendPointListener;
    }

    /**
     * Called from every constructor. It inflates the list layout into this view and wires up retry
     * and refresh, so the layout must contain each id looked up here.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_information_list, this, true);
        timeOutErrorView = (TimeOutErrorView) findViewById(R.id.TimeOutErrorView);
        loadingView = (LoadingView) findViewById(R.id.LoadingView);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        refreshTipHeaderView = new RefreshTipHeaderView(getContext());
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 点击重试响应
        timeOutErrorView.setOnRetryClickListener(this::retryLoad);
        initRefreshLayout();
    }

    /**
     * 重试加载当前的 tab 数据
     */
    private void retryLoad() {
        finishRetry();
    }

    public void addScrollListener(final RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public InformationRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new RefreshHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new NormalFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreData();
            }
        });
    }

    /**
     * Asks the owner to reload and hides the error view. Showing the loading view is left to the
     * owner, through showLoading.
     */
    private void finishRetry() {
        if (dataCallBackListener != null) {
            dataCallBackListener.onRetry();
        }

        // hide retry
        ViewUtils.hide(timeOutErrorView);
    }

    /**
     * Runs on pull-down. If the list is empty or its last row is null, the spinner ends at once
     * and the owner is not asked for anything.
     */
    private void refreshData() {
        if (refreshLayout == null || adapter == null) {
            return;
        }

        List<Articles> datas = adapter.getData();
        if (datas == null || datas.size() == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableRefresh(true);
            return;
        }

        // Only checks that the last row is non-null. The request below carries lastPublishTime,
        // not this row's own time.
        Articles lastArticles = datas.get(datas.size() - 1);
        if (lastArticles == null) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableRefresh(true);
            return;
        }
        if (dataCallBackListener != null) {
            dataCallBackListener.onRefreshRequest(lastPublishTime);
        }
        if (sendPointListener != null) {
            sendPointListener.onRefreshPoint();
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * On the first call the list becomes the adapter's initial data, and isLoadMore is forced to
     * false so those rows are not appended a second time. Later calls append for load-more and
     * replace the whole list otherwise.
     */
    private void updateAdapterData(List<Articles> list, boolean isLoadMore) {
        boolean isInit = false;
        if (adapter == null) {
            adapter = new InformationRecyclerViewAdapter(getContext(), list, source);
            adapter.setTitle(tabName);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
            isInit = true;
            isLoadMore = false;
        }
        if (isLoadMore) {
            adapter.addData(list);
        } else if (!isInit) {
            adapter.setNewData(list);
        }
    }

    /**
     * Uses the same guards as refreshData. An empty list or a null last row ends the footer
     * spinner without a request; otherwise the owner is asked for more with lastPublishTime as the
     * cursor.
     */
    private void loadMoreData() {
        if (refreshLayout == null || adapter == null) {
            return;
        }

        List<Articles> datas = adapter.getData();
        if (datas == null || datas.size() == 0) {
            refreshLayout.finishLoadMore();
            return;
        }

        Articles lastArticles = datas.get(datas.size() - 1);
        if (lastArticles == null) {
            refreshLayout.finishLoadMore();
            return;
        }

        if (dataCallBackListener != null) {
            dataCallBackListener.onLoadMoreRequest(lastPublishTime);
        }
    }

    /**
     * Pull results are held back until at least 1000 ms have passed since the pull. For example, a
     * reply after 300 ms waits 700 ms, and one after 2500 ms is shown at once. The tip header is
     * removed 1000 ms after the data is shown.
     */
    private void setPullRefreshEnd(List<Articles> list) {
        pullEndTime = System.currentTimeMillis();
        int timeClapse = (int) (pullEndTime - lastRefreshTime);
        int delayTime = Math.max(1000 - timeClapse, 0);
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        setPullData(list);
                        // Pulling stays disabled while the tip header is on screen, and the second
                        // task enables it again when it removes the header.
                        refreshLayout.setEnableRefresh(false);
                    }
                }
            }, delayTime);

            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because this task runs at least 1000 ms after it was posted.
                    if (refreshLayout == null || adapter == null) {
                        return;
                    }
                    adapter.removeAllHeaderView();
                    refreshLayout.setEnableRefresh(true);
                }
            }, delayTime + 1000);
        }
    }

    /**
     * An empty result removes the previous pull's marker and shows the no-new-data tip. A
     * non-empty result rebuilds the list as new rows, marker, older rows. Example: a first pull of
     * 3 rows puts the marker at index 3 and sets pullNewCount to 3. The next pull removes index 3
     * before copying the old rows, so the older marker does not stay behind.
     */
    private void setPullData(List<Articles> list) {
        if (list == null || list.size() == 0) {
            if (adapter != null && pullNewCount > 0) {
                adapter.remove(pullNewCount);
                pullNewCount = 0;
            }
            refreshTipHeaderView.showNoNewData();
        } else {
            refreshTipHeaderView.setRefreshCount(list.size());
            if (adapter != null) {
                if (pullNewCount > 0) {
                    adapter.remove(pullNewCount);
                }
                // A blank article with contentType 1000 marks where the new rows end. Tapping it
                // falls into the non-actionable branch of onItemClick.
                Articles articles = new Articles();
                articles.contentType = 1000;
                // Appended to the caller's own list, so list.size() - 1 below is the number of new
                // rows.
                list.add(articles);

                // The old rows, minus any that match a fixed new row by id, are placed after the
                // new rows and the marker.
                List<Articles> repeatList = excludeFixedDuplicates(list);
                repeatList.addAll(0, list);

                adapter.replaceData(repeatList);
                pullNewCount = list.size() - 1;
            }
        }

        if (adapter != null) {
            adapter.addHeaderView(refreshTipHeaderView);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a copy of the adapter data, leaving out every row whose id equals that of a new row
     * with fixed == 1. Non-fixed new rows filter nothing, and an empty adapter gives an empty
     * list. Example: new ids 7 (fixed) and 8 (not fixed) against old ids 7, 8, 9 leave 8 and 9.
     */
    private List<Articles> excludeFixedDuplicates(List<Articles> list) {
        List<Articles> adapterList = adapter.getData();
        List<Articles> repeatList = new ArrayList<>();
        if (adapterList == null || adapterList.isEmpty()) {
            repeatList.clear();
            return repeatList;
        }
        repeatList.addAll(adapterList);
        for (Articles articles : list) {
            if (articles == null || articles.fixed != 1) {
                continue;
            }
            ListIterator<Articles> iterator = repeatList.listIterator();
            while (iterator.hasNext()) {
                Articles item = iterator.next();
                if (item == null || item.id != articles.id) {
                    continue;
                }
                iterator.remove();
            }
        }
        return repeatList;
    }

    /**
     * Scans the whole list. Example: publish times "t1", "", "t3" give "t3". If every time is
     * empty, the previous lastPublishTime is kept, and an empty list changes nothing.
     */
    private void setLashPublishTime(List<Articles> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        String time = lastPublishTime;
        for (Articles articles : list) {
            if (articles == null) {
                continue;
            }
            // 取最后一个非空的发布时间
            if (!TextUtils.isEmpty(articles.publishTime)) {
                time = articles.publishTime;
            }
        }
        lastPublishTime = time;
    }

    /**
     * 设置 adapter 数据，并设置 lastPublishTime
     *
     * @param list 资讯列表
     * @param isPullRefreshed  为 true 时不更新 lastPublishTime
     */
    public void setData(List<Articles> list, boolean isPullRefreshed) {
        // 如果当前正在显示加载中，那么隐藏加载中
        ViewUtils.hide(loadingView);
        // An empty list only hides the loading view; the adapter keeps its rows and
        // lastPublishTime stays as it was.
        if (list == null || list.size() <= 0) {
            return;
        }

        updateAdapterData(list, false);
        if (!isPullRefreshed) {
            setLashPublishTime(list);
        }
    }

    /**
     * Appends a load-more page and moves lastPublishTime forward. An empty or null page finishes
     * the footer with success set to false.
     */
    public void addMoreData(List<Articles> list) {
        if (list == null || list.size() == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(false);
            }
            return;
        }
        if (list.size() > 0) {
            updateAdapterData(list, true);
            setLashPublishTime(list);
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * lastPublishTime is updated straight away, before the delayed display and before setPullData
     * appends the marker row to the same list.
     */
    public void finishPullRefresh(List<Articles> list) {
        setPullRefreshEnd(list);
        setLashPublishTime(list);
    }

    /**
     * Types 5, 6 and 7 open a target when tapped. Every other type, the 1000 marker included,
     * sends onItemClick to its scroll-to-top branch.
     */
    private boolean isActionable(Articles articles) {
        return articles.contentType == 5
                || articles.contentType == 6
                || articles.contentType == 7;
    }

    public boolean hasData() {
        return adapter != null && adapter.getItemCount() != 0;
    }

    public void showLoading() {
        ViewUtils.show(loadingView);
    }

    public void hideLoading() {
        ViewUtils.hide(loadingView);
    }

    /**
     * Stops both spinners whatever the adapter holds. The timeout view replaces the loading view
     * only when there are no items, so existing rows stay visible.
     */
    public void showEmptyState() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
        }

        if (adapter == null || adapter.getItemCount() <= 0) {
            ViewUtils.show(timeOutErrorView);
            ViewUtils.hide(loadingView);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (adapter == null) {
            return;
        }

        Articles articles = adapter.getItem(position);
        if (articles == null) {
            return;
        }
        if (isActionable(articles)) {
            if (!StringUtils.isEmpty(articles.newsId) && dataCallBackListener != null) {
                dataCallBackListener.onArticleView(articles);
            }
            if (sendPointListener != null) {
                sendPointListener.onItemSendPoint(articles);
            }
            if (articles.contentType == 6) {
                UrlDistributorHelper
                        .distribute(getContext(), articles.h5Url, null);
            } else if (articles.contentType == 5) {
                if (dataCallBackListener != null) {
                    dataCallBackListener.onActionClick(articles);
                }
                NeutronUtil
                        .dispatchHomeEvent(getContext(), articles.h5Url, articles.needLogin == 0);
            } else if (articles.contentType == 7) {
                if (dataCallBackListener != null) {
                    dataCallBackListener.onActionClick(articles);
                }
                NeutronUtil.dispatchHomeEvent(getContext(),
                        articles.h5Url, articles.needLogin == 0);
            }
        } else {
            // Any other row scrolls to the top and starts the same refresh as a pull gesture,
            // which reaches refreshData through the refresh listener.
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();

            // 点击返回顶部
            if (sendPointListener != null) {
                sendPointListener.onTopPoint();
            }
        }
    }

    public interface OnDataCallBackListener {
        /**
         * 上拉加载更多
         *
         * @param beginTimeStamp 最近的发布时间
         */
        void onLoadMoreRequest(String beginTimeStamp);

        /**
         * 下拉刷新
         *
         * @param beginTimeStamp 最近的发布时间
         */
        void onRefreshRequest(String beginTimeStamp);

        /**
         * 点击重试
         */
        void onRetry();

        /**
         * 点击带 newsId 的资讯
         *
         * @param articles 被点击的资讯
         */
        void onArticleView(Articles articles);

        /**
         * 点击需要跳转的资讯
         *
         * @param articles 被点击的资讯
         */
        void onActionClick(Articles articles);
    }

    /**
     * 埋点回调
     */
    public interface OnSendPointListener {
        /**
         * 下拉刷新
         */
        void onRefreshPoint();

        /**
         * 资讯点击
         */
        void onItemSendPoint(Articles articles);

        /**
         * 点击返回顶部
         */
        void onTopPoint();
    }
}
