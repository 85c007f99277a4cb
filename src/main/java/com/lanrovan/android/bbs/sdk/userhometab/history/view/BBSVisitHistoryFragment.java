package com.lanrovan.android.bbs.sdk.userhometab.history.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.databinding.BbsSimpleRecyclerViewBinding;
import com.lanrovan.android.bbs.databinding.BbsVisitHistoryViewItemBinding;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.remote.BBSBaseRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.widget.multistate.BBSMultiStateView;
import com.lanrovan.android.bbs.sdk.userhometab.history.model.VisitHistoryData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The pages the user visited, newest first, 20 at a time; the time of the last one shown asks for
 * the next page.
 */
public class BBSVisitHistoryFragment extends BBSBaseFragment {

    private static final int PAGE_SIZE = 20;

    private BbsSimpleRecyclerViewBinding binding;
    private final List<VisitHistoryData.DataBean> items = new ArrayList<>();
    private final HistoryAdapter adapter = new HistoryAdapter();
    private boolean loading;
    private boolean noMore;
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.bbs_simple_recycler_view, container, false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setScrollToEndListener(() -> load(false));
        binding.refreshLayout.setOnRefreshListener(() -> load(true));
        binding.multiStateView.setState(BBSMultiStateView.State.LOADING, null, null);
        load(true);
        return binding.getRoot();
    }

    private void load(boolean refresh) {
        if (loading || (!refresh && noMore)) {
            return;
        }
        loading = true;
        String lastTime = refresh || items.isEmpty() ? null : items.get(items.size() - 1).getTime();
        subscription = BBSRemoteClient.fetchVisitHistory(lastTime, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoaded(refresh, result), this::onError);
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        loading = false;
        super.onDestroyView();
    }

    private void onLoaded(boolean refresh, BBSRemoteResult result) {
        loading = false;
        binding.refreshLayout.setRefreshing(false);
        List<VisitHistoryData.DataBean> page = ((VisitHistoryData) result.data).data;
        if (refresh) {
            items.clear();
        }
        if (page != null) {
            items.addAll(page);
        }
        noMore = page == null || page.size() < PAGE_SIZE;
        adapter.notifyDataSetChanged();
        binding.multiStateView.setState(items.isEmpty() ? BBSMultiStateView.State.EMPTY : BBSMultiStateView.State.CONTENT,
                getString(R.string.bbs_visit_history_empty), null);
    }

    private void onError(Throwable e) {
        loading = false;
        binding.refreshLayout.setRefreshing(false);
        if (items.isEmpty()) {
            binding.multiStateView.setState(BBSMultiStateView.State.ERROR,
                    BBSBaseRemoteClient.getErrorMessage(getActivity(), e), v -> {
                        binding.multiStateView.setState(BBSMultiStateView.State.LOADING, null, null);
                        load(true);
                    });
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

        @Override
        public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryHolder(BbsVisitHistoryViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(HistoryHolder holder, int position) {
            holder.binding.setDataBean(items.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class HistoryHolder extends RecyclerView.ViewHolder {
        final BbsVisitHistoryViewItemBinding binding;

        HistoryHolder(BbsVisitHistoryViewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
