package com.lanrovan.android.financelib.ui;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Space;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose rows are ViewModels, each shown by the delegate registered for its
 * view type; a row whose type has no delegate is an empty space.
 */
public class MultiTypeAdapter<T extends ViewModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> items = new ArrayList<>();
    private final SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public void addDelegate(AdapterDelegate delegate) {
        delegates.put(delegate.getViewType(), delegate);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemPosition(T item) {
        return items.indexOf(item);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<? extends T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Replaces the row of the same view type and item type, or appends the item when there is none.
     */
    public void setItem(T item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == item.getViewType() && items.get(i).getItemType() == item.getItemType()) {
                items.set(i, item);
                notifyItemChanged(i);
                return;
            }
        }
        addItem(item);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        if (delegate != null) {
            return delegate.onCreateViewHolder(parent);
        }
        return new RecyclerView.ViewHolder(new Space(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        AdapterDelegate delegate = delegates.get(holder.getItemViewType());
        if (delegate != null) {
            delegate.onBindViewHolder(holder, items.get(position), payloads);
        }
    }
}
