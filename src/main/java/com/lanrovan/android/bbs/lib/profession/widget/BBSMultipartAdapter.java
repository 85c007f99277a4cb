package com.lanrovan.android.bbs.lib.profession.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One list made of parts: each SubAdapter gives its rows in turn, in the order of setSubAdapters.
 * A row's view type holds its part's index, so each part creates and binds only its own rows.
 */
public class BBSMultipartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SubAdapter> subAdapters = new ArrayList<>();
    /**
     * The list's view types: each is its part's own view type.
     */
    private final List<Integer> viewTypes = new ArrayList<>();
    /**
     * The part of each view type in viewTypes, at the same index.
     */
    private final List<SubAdapter> viewTypeAdapters = new ArrayList<>();

    public void setSubAdapters(List<SubAdapter> subAdapters) {
        this.subAdapters = new ArrayList<>(subAdapters);
        notifyDataSetChanged();
    }

    public List<SubAdapter> getSubAdapters() {
        return subAdapters;
    }

    /**
     * The list position of the part's row localPosition; e.g. row 0 of the third part after parts
     * of 1 and 2 rows is 3.
     */
    public int getGlobalPosition(SubAdapter subAdapter, int localPosition) {
        int offset = 0;
        for (SubAdapter adapter : subAdapters) {
            if (adapter == subAdapter) {
                return offset + localPosition;
            }
            offset += adapter.getItemCount();
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SubAdapter adapter : subAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < subAdapters.size(); i++) {
            SubAdapter adapter = subAdapters.get(i);
            if (position < adapter.getItemCount()) {
                return viewType(i, adapter.getItemViewType(position));
            }
            position -= adapter.getItemCount();
        }
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    private int viewType(int part, int partViewType) {
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypeAdapters.get(i) == subAdapters.get(part) && viewTypes.get(i) == partViewType) {
                return i;
            }
        }
        viewTypes.add(partViewType);
        viewTypeAdapters.add(subAdapters.get(part));
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewTypeAdapters.get(viewType).onCreateViewHolder(parent, viewTypes.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (SubAdapter adapter : subAdapters) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= adapter.getItemCount();
        }
    }

    /**
     * One part of the list; positions it sees and notifies are its own, counted from 0.
     */
    public abstract static class SubAdapter<VH extends RecyclerView.ViewHolder> {

        private final BBSMultipartAdapter parent;

        public SubAdapter(BBSMultipartAdapter parent) {
            this.parent = parent;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public int getCount() {
            return getItemCount();
        }

        public void notifyDataChanged() {
            parent.notifyDataSetChanged();
        }

        public void notifyDataSetChanged() {
            parent.notifyDataSetChanged();
        }

        public void notifyItemChanged(int position) {
            parent.notifyItemChanged(parent.getGlobalPosition(this, position));
        }
    }
}
