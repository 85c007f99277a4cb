/*
 * Lists the latest questions for one question type, which is passed in the fragment arguments. On
 * the first view creation it shows any cached first page from shared preferences, then refreshes
 * from the server. Later pages are requested with the cursor of the last loaded item once
 * scrolling nears the end. The loading flag and footerStatus decide whether a pull or scroll may
 * start a request. onLoaded either replaces or appends the data and requests one extra page after
 * the first. refreshViews switches between the progress bar and the list and pushes the data and
 * footer state to the adapter.
 */
package com.lanrovan.android.bbs.nano.tips.last;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSLastedQuestionListData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.lib.common.sdk.SDKManager;

public class BBSLastedQuestionFragment extends BBSBaseFragment {
    /**
     * The type id is appended to this prefix, so each tab keeps its own cached first page.
     */
    private static final String cacheKey = BBSLastedQuestionFragment.class.getSimpleName() + "KEY_CACHE";
    private final static String typeKey = BBSLastedQuestionFragment.class.getSimpleName() + "KEY_TYPE";
    private View rootView;
    private ProgressBar progressBar;
    private static Gson gson = new Gson();

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private LastedQuestionAdapter adapter;
    /**
     * Null means nothing has been cached or loaded yet, and refreshViews then shows the progress
     * bar instead of the list.
     */
    private BBSLastedQuestionListData listData;
    /**
     * Set when a request is subscribed and cleared after it terminates. While set, onRefresh and
     * loadMore do nothing.
     */
    private boolean loading;
    private BBSFooterHolder.FooterStatus footerStatus = BBSFooterHolder.FooterStatus.LOADING;
    private BBSQuestionType.DataBean questionType;

    /**
     * Counts the successful, non-short-circuited loads since the last reset. The value 1 triggers
     * one chained page request and selects the HIDE case in onLoaded.
     */
    private int pageCount = 0;

    public static BBSLastedQuestionFragment newInstance(BBSQuestionType.DataBean type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(typeKey, type);
        BBSLastedQuestionFragment fragment = new BBSLastedQuestionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This relies on the fragment being built through newInstance, which puts the type under
        // typeKey.
        questionType = (BBSQuestionType.DataBean) getArguments().getSerializable(typeKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so when the pager recreates this fragment's view, the cache
        // read and first load are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bbs_lasted_question_fragment, container, false);
            bindViews();
            // The cache is read before refreshViews, so a stored list appears at once instead of
            // the progress bar.
            listData = loadCache();
            refreshViews();
            loadData(true);
        }
        return rootView;
    }

    private boolean isLastItemVisible() {
        // True when the data is non-empty and the distance from the first to the last visible
        // position equals the item count. For example, with 10 items, first 0 and last 10 (the
        // footer), 10 equals 10.
        return !BBSLastedQuestionListData.isEmpty(listData) &&
                layoutManager != null &&
                (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) == listData.data.size();
    }

    private void loadData(boolean refresh) {
        String id = null;
        // A refresh, or having no data, starts from the top with a null cursor and resets
        // pageCount. Otherwise the cursor of the last item asks for the next page.
        if (refresh || BBSLastedQuestionListData.hasNoData(listData)) {
            id = null;
            pageCount = 0;
        } else {
            id = listData.data.get(listData.data.size() - 1).cursor;
        }

        // Before the request, loading is set and the footer goes back to LOADING. After it
        // succeeds or fails, and after onLoaded or onLoadError has run, loading is cleared and the
        // pull spinner stops.
        BBSRemoteClient.fetchLatestQuestions(id, questionType.id)
                .doOnSubscribe(this::markLoading)
                .doOnSubscribe(this::resetFooter)
                .doAfterTerminate(this::clearLoading)
                .doAfterTerminate(this::stopRefresh)
                .subscribe(result -> onLoaded(refresh, result), this::onLoadError);
    }

    private void markLoading() {
        loading = true;
    }

    private void resetFooter() {
        footerStatus = BBSFooterHolder.FooterStatus.LOADING;
        refreshViews();
    }

    private void clearLoading() {
        loading = false;
    }

    private void stopRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void onLoaded(boolean refresh, BBSRemoteResult result) {
        // The chained second page came back empty while the list fits on screen. The footer is
        // hidden instead of showing NO_MORE, pageCount is left at 1, and loadMore stays disabled.
        if (pageCount == 1 && BBSLastedQuestionListData.hasNoData((BBSLastedQuestionListData) result.data) && isLastItemVisible()) {
            footerStatus = BBSFooterHolder.FooterStatus.HIDE;
            refreshViews();
            adapter.notifyDataSetChanged();
            return;
        }

        pageCount++;
        // An empty page leaves listData as it was and sets NO_MORE, which stops further
        // scroll-triggered loads until a refresh.
        if (BBSLastedQuestionListData.hasNoData((BBSLastedQuestionListData) result.data)) {
            footerStatus = BBSFooterHolder.FooterStatus.NO_MORE;
            refreshViews();
            return;
        }

        // A refresh or first fill replaces the list and caches the raw JSON. Appended pages are
        // not cached, so the cache holds one page.
        if (refresh || BBSLastedQuestionListData.hasNoData(listData)) {
            listData = (BBSLastedQuestionListData) result.data;
            saveCache(result.json);
        } else {
            listData.data.addAll(((BBSLastedQuestionListData) result.data).data);
        }
        footerStatus = BBSFooterHolder.FooterStatus.LOADING;
        refreshViews();
        adapter.notifyDataSetChanged();
        // 首次加载后再加载一页
        if (pageCount == 1) {
            loadData(false);
        }
    }

    private void onLoadError(Throwable error) {
        // NO_MORE blocks loadMore after a failure. A refresh clears it, because resetFooter sets
        // LOADING again.
        footerStatus = BBSFooterHolder.FooterStatus.NO_MORE;
        refreshViews();
        // With nothing cached or loaded, the refresh layout is shown so a pull can retry.
        if (listData == null) {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.new_question_recycler);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LastedQuestionAdapter();
        recyclerView.setAdapter(adapter);

        // For example, with 20 questions plus the footer, lastPosition is 20 and threshold is 15,
        // so loadMore runs once position 16 or later is visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.Adapter adapter = BBSLastedQuestionFragment.this.recyclerView.getAdapter();
                if (adapter != null) {
                    // -1 is for footer
                    int lastPosition = adapter.getItemCount() - 1;
                    // 5 is for trigger loading more from server before list is to bottom
                    int loadTrigger = 5;
                    int threshold = lastPosition - loadTrigger;
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    if (lastVisiblePosition > threshold) {
                        loadMore();
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        // A pull during a request starts nothing new. The running request's stopRefresh ends the
        // spinner.
        if (loading) return;
        loadData(true);
    }

    private void loadMore() {
        // HIDE and NO_MORE both mean the end of the list was reached, and loading means a request
        // is already running.
        if (loading ||
                footerStatus == BBSFooterHolder.FooterStatus.NO_MORE ||
                footerStatus == BBSFooterHolder.FooterStatus.HIDE) return;

        footerStatus = BBSFooterHolder.FooterStatus.LOADING;
        refreshViews();
        loadData(false);
    }

    private void refreshViews() {
        // Data and footer state are passed to the adapter only when listData exists.
        if (listData == null) {
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            adapter.setListData(listData);
            adapter.setFooterStatus(footerStatus);
        }
    }

    @Nullable
    private BBSLastedQuestionListData loadCache() {
        String content = BBSSharedPreferencesUtils.getString(
                BBSSharedPreferencesUtils.getPreferences(
                        SDKManager.getInstance().getConfig().getContext()),
                cacheKey+String.valueOf(questionType.id), null);

        // Gson returns null for null content, so a missing cache entry leaves listData null.
        return gson.fromJson(content, BBSLastedQuestionListData.class);
    }

    private void saveCache(@Nullable String responseText) {
        // A null response text is skipped, so the previously stored page is kept.
        if (responseText == null) return;

        BBSSharedPreferencesUtils.putString(
                BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getConfig().getContext()),
                cacheKey+String.valueOf(questionType.id), responseText);
    }
}
