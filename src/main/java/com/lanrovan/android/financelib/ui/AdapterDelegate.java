package com.lanrovan.android.financelib.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Creates and binds the rows of one view type of a MultiTypeAdapter.
 */
public interface AdapterDelegate<T extends ViewModel, VH extends RecyclerView.ViewHolder> {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(VH holder, T item, List<Object> payloads);

    int getViewType();
}
