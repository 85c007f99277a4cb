/*
 * Shows one community topic's article feed in a RecyclerView, with pull-to-refresh and load-more
 * through a SmartRefreshLayout. CommunityPageFragment builds it with newInstance, and
 * initArguments reads those arguments when initViews runs. loadData then asks
 * CommunityListPresenter for the first page. The presenter answers through onArticlesLoaded,
 * onLoadMoreSuccess, onRefreshSuccess or showError, which share the adapter, the page counter and
 * headerCount. A refresh puts the new items on top of the old list, followed by a tip row; tapping
 * that row scrolls to the top and refreshes again.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.point.PointSDK;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.qualedex.R;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.presenter.CommunityListPresenter;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.InformationRecyclerViewAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.NormalFooter;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.RefreshHeaderView;
import com.lanrovan.android.socialsecurity.homepage.app.view.component.RefreshTipHeaderView;
import com.lanrovan.android.socialsecurity.homepage.app.view.error.TimeOutErrorView;
import com.lanrovan.android.socialsecurity.homepage.app.view.loadView.LoadingView;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ArticlePVRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ArticlesRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.RefreshArticlesRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topics;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ViewAmountRequest;
import com.lanrovan.android.socialsecurity.homepage.data.util.SkylineUtils;
import com.lanrovan.android.socialsecurity.homepage.data.util.StorageUtils;
import com.lanrovan.lib.link.UrlDistributorHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityListFragment extends CommunityListBaseFragment implements BaseQuickAdapter.OnItemClickListener {


    private Boolean initialFlag = true;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;

    private InformationRecyclerViewAdapter adapter;
    /**
     * Built by loadData for the first page. retryLoad resends this same object, so its page keeps
     * the value it had when it was built.
     */
    private ArticlesRequest articlesRequest;
    /**
     * Built once in initArguments with only the topic id and encoded name, and reused by every
     * pull-to-refresh.
     */
    private RefreshArticlesRequest refreshRequest;
    private TimeOutErrorView timeOutErrorView;
    /**
     * Time the last refresh request was sent. finishRefreshDelayed subtracts it from
     * refreshEndTime to keep the refresh animation up for at least one second.
     */
    private long refreshStartTime;
    private long refreshEndTime;
    private RefreshTipHeaderView tipHeaderView;
    /**
     * Data index of the refresh-tip row added by the last refresh, or 0 when there is none. The
     * next refresh removes the row at this index before it adds a new one.
     */
    private int headerCount = 0;
    private int channelAid;
    /**
     * Next page that loadMore requests. initArguments sets it to 1, and so do cached or empty
     * first loads; each network load or load-more that returns items raises it by one.
     */
    private int page;
    private String channelBid;
    private int topicId;
    private String topicName;

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
    }

    @Override
    public MvpPresenter createPresenter() {
        return createCommunityListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Copies the topic's aid, bid, name and topic id into the argument bundle. With a null topic
     * the bundle stays empty, so initArguments reads 0 for the ints and null for the strings.
     */
    public static CommunityListFragment newInstance(Topics channel) {
        final CommunityListFragment fragment = new CommunityListFragment();
        final Bundle args = new Bundle();
        if (channel != null) {
            args.putInt("CHANNEL_AID", channel.aid);
            args.putString("CHANNEL_BID", channel.bid);
            args.putString("CHANNEL_NAME", channel.topicName);
            args.putInt("CHANNEL_TOPIC_ID", channel.topicId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Fetches only when no items are shown, so revisiting a tab that already has a list does
        // not reload it. onDestroyView clears the adapter, so the next view fetches again.
        if (adapter == null ||
                adapter.getItemCount() == 0) {
            try {
                articlesRequest = new ArticlesRequest();
                articlesRequest.aid = channelAid;
                articlesRequest.topicId = topicId;
                // The topic name is sent URL-encoded as UTF-8; a null name stays null.
                articlesRequest.topicName = topicName == null ? null : URLEncoder.encode(topicName, "utf-8");
                articlesRequest.page = page;
                ((CommunityListPresenter) getPresenter()).loadArticles(articlesRequest);
                // onArticlesLoaded hides the loading view again, and so does showError when the
                // list is still empty.
                ViewUtils.show(loadingView);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_information_page;
    }

    /**
     * Takes the repository, cache and execution thread from the shared QualeDexSDKManager
     * instance, and passes that one execution thread for both thread arguments.
     */
    public CommunityListPresenter createCommunityListPresenter() {
        return new CommunityListPresenter(getContext(),
                QualeDexSDKManager.getInstance().getRepository(),
                QualeDexSDKManager.getInstance().getCache(),
                QualeDexSDKManager.getInstance().getExecutionThread(),
                QualeDexSDKManager.getInstance().getExecutionThread());
    }

    @Override
    public void initViews(View rootView) {
        timeOutErrorView = (TimeOutErrorView) rootView.findViewById(R.id.TimeOutErrorView);
        loadingView = (LoadingView) rootView.findViewById(R.id.LoadingView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        // Created once per view and reused as the list header that shows the result of each
        // refresh.
        tipHeaderView = new RefreshTipHeaderView(getContext());
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initArguments must run after timeOutErrorView is found, because it sets the retry
        // listener on it. initRefreshLayout must run after refreshLayout is found.
        initArguments();
        initRefreshLayout();
    }

    private void initArguments() {
        this.page = 1;
        this.channelAid = getArguments().getInt("CHANNEL_AID");
        this.channelBid = getArguments().getString("CHANNEL_BID");
        this.topicId = getArguments().getInt("CHANNEL_TOPIC_ID");
        this.topicName = getArguments().getString("CHANNEL_NAME");
        refreshRequest = new RefreshArticlesRequest();
        refreshRequest.topicId = topicId;
        try {
            refreshRequest.topicName = topicName == null ? null : URLEncoder.encode(topicName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        timeOutErrorView.setOnRetryClickListener(new TimeOutErrorView.OnRetryClickListener() {
            @Override
            public void retry() {
                retryLoad();
            }
        });
    }

    /**
     * Resends the first-page request that loadData stored, and hides the timeout view before the
     * answer arrives.
     */
    final void retryLoad() {
        requestArticles(articlesRequest);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new RefreshHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new NormalFooter(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshArticles();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }


    private void requestArticles(ArticlesRequest request) {
        ((CommunityListPresenter) getPresenter()).loadArticles(request);
        ViewUtils.hide(timeOutErrorView);
    }

    /**
     * 下拉刷新时获取数据
     */
    private void refreshArticles() {
        ((CommunityListPresenter) getPresenter()).refreshArticles(refreshRequest);
        // The start time is taken right after the request is sent and is read later in
        // finishRefreshDelayed.
        refreshStartTime = System.currentTimeMillis();
        // tabId is the bid of the tab last saved by CommunityPageFragment, or an empty string if
        // none was saved.
        String tabId = StorageUtils.getString("tabId", "");
        Skyline.track("refresh_article_by_pulling_down_on_community_page",
                SkylineUtils.buildParams("tab_id", tabId));

    }

    /**
     * On the first call the adapter is created with these items and append is forced off, so the
     * initial items are set rather than added again. Later calls either append them for load-more
     * or replace the whole list.
     */
    public void showArticles(List<Articles> articles, boolean append) {
        if (adapter == null) {
            append = false;
            adapter = new InformationRecyclerViewAdapter(getContext(), articles, null);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        if (append) adapter.addData(articles);
        else adapter.setNewData(articles);
    }


    /**
     * 下拉刷新成功后延迟结束刷新并更新列表
     */
    private void finishRefreshDelayed(final List<Articles> articles) {
        refreshEndTime = System.currentTimeMillis();
        //延迟至少1秒钟后结束刷新
        final int intervalTime = Math.max(1000 - ((int) (refreshEndTime - refreshStartTime)), 0);
        if (refreshLayout != null) {
            // First step: stop the spinner, merge the new items and show the tip header. Refresh
            // stays disabled so no new pull can start while the header is on screen.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        //列表接口数据
                        updateArticleList(articles);
                        refreshLayout.setEnableRefresh(false);
                    }
                }
            }, intervalTime);
            // Second step, one second later: remove the tip header and allow pulling again. The
            // null checks make both steps do nothing once onDestroyView has cleared the fields.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null && adapter != null) {
                        adapter.removeAllHeaderView();
                        refreshLayout.setEnableRefresh(true);
                    }
                }
            }, intervalTime + 1000);
        }
    }

    /**
     * 更新列表
     *
     * @param articles 列表数据
     */
    private void updateArticleList(List<Articles> articles) {
        // With no new items, drop the previous tip row if there is one, and let the header say
        // there is nothing new.
        if (articles == null || articles.size() == 0) {
            if (adapter != null) {
                if (headerCount > 0)
                    adapter.remove(headerCount);
                headerCount = 0;
            }
            tipHeaderView.showNoNewData();
        } else {
            // The header shows how many new items arrived.
            tipHeaderView.setRefreshCount(articles.size());
            if (adapter != null) {
                if (headerCount > 0) {
                    // Removes the previous tip row so the list never holds more than one.
                    adapter.remove(headerCount);
                }
                // markAsArticleItems tags the items in place and returns the same list, so the tip
                // row added next also lands in the caller's articles list.
                List<Articles> articlesDataItems = markAsArticleItems(articles);//封装列表数据
                Articles artRefreshTip = new Articles();
                // itemType 1 marks the tip row. onItemClick treats any item that is not type 2 as
                // a request to scroll up and refresh.
                artRefreshTip.itemType = 1;
                artRefreshTip.contentType = 1000;
                articlesDataItems.add(artRefreshTip);
                // Old items are copied, and any whose id matches a new item with fixed set to 1
                // are dropped, so pinned items are not listed twice.
                List<Articles> oldArticlesDataList = excludeFixedArticles(articlesDataItems);//去除旧数据中与新数据重复的置顶数据
                // The new items and the tip row come first, followed by the remaining old items.
                oldArticlesDataList.addAll(0, articlesDataItems);//列表拼接最新新数据和旧数据
                adapter.replaceData(oldArticlesDataList);
                // articles now includes the tip row, so its size minus one is the tip row's index.
                // For example, three new items give a list of four and a headerCount of 3.
                headerCount = articles.size() - 1;
            } else {
                // Without an adapter the items become the whole list, no tip row is added and
                // headerCount is left unchanged.
                showArticles(markAsArticleItems(articles), false);
            }
        }
        if (adapter != null) {
            // The tip header is added after every refresh result and removed one second later in
            // finishRefreshDelayed.
            adapter.addHeaderView(tipHeaderView);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 从当前列表数据里去除与activities数据重复的置顶数据
     *
     * @param activities 后台返回的刷新请求数据
     */
    private List<Articles> excludeFixedArticles(List<Articles> activities) {
        // Works on a copy of the adapter's data, so the adapter's list is not changed before
        // replaceData. An empty adapter gives an empty list.
        List<Articles> originLoadedArticles = adapter.getData();
        List<Articles> adapterArticles;
        if (originLoadedArticles == null || originLoadedArticles.isEmpty()) {
            adapterArticles = new ArrayList<>();
        } else {
            adapterArticles = new ArrayList<>();
            adapterArticles.addAll(originLoadedArticles);
            for (Articles article : activities) {
                if (article != null && article.fixed == 1) {
                    // Every matching old entry is removed, not only the first. The cost is the
                    // number of old items times the number of pinned new items.
                    for (ListIterator<Articles> it = adapterArticles.listIterator(); it.hasNext(); ) {
                        Articles originArticle = it.next();
                        if (originArticle != null && originArticle.id == article.id) {
                            it.remove();
                        }
                    }
                }
            }
        }
        return adapterArticles;
    }

    /**
     * 上报广告条目的展示
     */
    private void reportAdExposure(List<Articles> articles) {
        // Only items with contentType 5 count as ads and are reported with their materialId. It is
        // called only for network answers in onArticlesLoaded, not for cached ones or load-more.
        if (articles != null && !articles.isEmpty()) {
            for (Articles article : articles) {
                if (article.contentType == 5) {
                    Skyline.track("show_of_feeds_from_community_page",
                            SkylineUtils.buildParams("ad_id", article.materialId));
                }
            }
        }
    }


    /**
     * 当文章列表增加时
     */
    @Override
    public void onArticlesLoaded(List articles, boolean isCache) {
        // The loading view is hidden even for an empty result.
        ViewUtils.hide(loadingView);
        if (!isCache) {
            reportAdExposure(articles);
        }
        if (articles != null && articles.size() > 0) {
            List<Articles> moreArticles = markAsArticleItems(articles);
            // A cached list sets page to 1, and a network list with items adds one. After the
            // first network load page is therefore 2, and loadMore asks for page 2.
            if (isCache) {
                page = 1;
            } else {
                page++;
            }
            // Always replaces the list, so a network answer overwrites one shown from the cache.
            showArticles(moreArticles, false);
        } else {
            // A null or empty answer resets page to 1 and leaves the current list as it is.
            page = 1;
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreSuccess(List articles) {
        // Non-empty results raise page, are appended, and end the load-more spinner normally. Null
        // or empty results end it with false.
        if (articles != null && articles.size() != 0) {
            if (articles.size() > 0) {
                page++;
                List<Articles> moreArticles = markAsArticleItems(articles);
                showArticles(moreArticles, true);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(false);
                }
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    /**
     * Sets itemType 2 on every item in place and returns the same list. onItemClick treats type 2
     * as an article row.
     */
    public List<Articles> markAsArticleItems(List<Articles> articles) {
        for (int i = 0; i < articles.size(); i++) {
            articles.get(i).itemType = 2;
        }
        return articles;
    }

    @Override
    public void onRefreshSuccess(List articles) {
        finishRefreshDelayed(articles);
    }

    /**
     * 点击文章条目时打开详情，点击刷新提示条目时让列表滚动到顶部并刷新
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter != null) {
            Articles article = this.adapter.getItem(position);
            if (article != null) {
                if (article.itemType == 2) {
                    // A page-view report is sent only for items with a non-empty newsId.
                    if (!StringUtils.isEmpty(article.newsId)) {
                        ArticlePVRequest request = new ArticlePVRequest();
                        request.newsId = article.newsId;
                        request.source = article.source;
                        ((CommunityListPresenter) getPresenter()).reportArticlePv(request);
                    }
                    if (article.contentType == 6) {//如果是社保文章就记录点击日志
                        //社保文章点击事件
                        String pint = String.format("click_ss_news_about_%s_on_home_page",
                                String.valueOf(article.id));
                        PointSDK.onEvent(pint);
                        String tabId = StorageUtils.getString("tabId", "");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("tab_id", tabId);
                            jsonObject.put("source", article.source);
                            Skyline.track("click_ss_news_of_tab_on_home_page", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        UrlDistributorHelper.distribute(getActivity(), article.h5Url, null);
                    } else {//否则视为广告点击
                        // The event name embeds the article id and then the material id.
                        String pint = String.format("click_%s_%s_from_homepage",
                                String.valueOf(article.id), String.valueOf(article.materialId));
                        PointSDK.onEvent(pint);
                        Skyline.track("click_feeds_from_home_page",
                                SkylineUtils.buildParams("ad_id", article.materialId));
                        ((CommunityListPresenter) getPresenter())
                                .reportViewAmount(new ViewAmountRequest(article.materialId, article.contentType));
                        // Before this line the ad's view is reported with its material id and
                        // content type. The last argument is true when needLogin is 0.
                        NeutronUtil.openUrl(getActivity(), article.h5Url, article.needLogin == 0);
                    }
                } else {
                    // Any row that is not an article, such as the refresh-tip row, scrolls to the
                    // top and starts a refresh as if the user had pulled.
                    recyclerView.scrollToPosition(0);
                    refreshLayout.autoRefresh();
                    String tabId = StorageUtils.getString("tabId", "");
                    Skyline.track("click_refresh_article_on_community_page",
                            SkylineUtils.buildParams("tab_id", tabId));

                }

            }
        }
    }

    public void loadMore() {
        if (refreshLayout != null) {
            if (adapter != null) {
                List<Articles> list = adapter.getData();
                // An empty list has nothing to continue from, so the spinner ends at once and no
                // request is sent.
                if (list.size() == 0) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A fresh request is built with the current page, so articlesRequest, which retry
                // uses, keeps its first-page values.
                ArticlesRequest request = new ArticlesRequest();
                request.aid = channelAid;
                request.page = page;
                request.topicId = topicId;
                try {
                    request.topicName = topicName == null ? null : URLEncoder.encode(topicName, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ((CommunityListPresenter) getPresenter()).loadMoreArticles(request);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes loadData fetch again for a new view and turns the delayed refresh
        // steps into no-ops.
        adapter = null;
        refreshLayout = null;
    }

    @Override
    public void showError(Throwable t) {
        // Ends both spinners and turns refresh back on, since finishRefreshDelayed may have
        // disabled it.
        super.showError(t);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
        }
        // The timeout view replaces the list only when nothing is shown. Errors during refresh or
        // load-more over an existing list leave that list in place.
        if (adapter == null || adapter.getItemCount() <= 0) {
            ViewUtils.show(timeOutErrorView);
            ViewUtils.hide(loadingView);
        }
    }
}
