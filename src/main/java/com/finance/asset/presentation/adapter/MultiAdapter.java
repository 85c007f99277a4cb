/*
 * RecyclerView adapter that routes each row to a delegate. Each view model reports a view type,
 * and that number selects an AdapterDelegate from a SparseArray, which creates and binds the
 * holder. When no delegate is registered for a type, creation falls back to an empty Space holder
 * and binding skips it. Rows are read from the items list in order, and the item count is its
 * size.
 */
package com.finance.asset.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Space;

import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.assist.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 加强的adapter,支持依据viewModel实体自动定位ViewHolder创建和显示
 */

public class MultiAdapter<T extends ViewModel> extends RecyclerView.Adapter {

    private static final String TAG = MultiTypeAdapter.class.getSimpleName();

    private List<T> items = new ArrayList<T>();
    /**
     * Maps each view type to the delegate that handles it; a type with no entry gets the Space
     * placeholder.
     */
    private SparseArray<AdapterDelegate> delegates = new SparseArray<>();
    private boolean loaded = false;

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view model decides its row type, so its getViewType must match the key of a
        // registered delegate; for example, an item returning 900 needs a delegate stored under
        // 900.
        return getItem(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (delegates.get(viewType) != null) {
            return delegates.get(viewType).onCreateViewHolder(parent);
        }
        String msg = String.format(Locale.getDefault(), "AdapterDelegate for viewType %d not found!", viewType);
        // The exception is built only to give the log a stack trace and is never thrown, so a
        // missing delegate shows a blank row instead of crashing.
        Log.d(TAG, msg, new NullPointerException(msg));
        return createEmptyViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position, List payloads) {
        // The delegate is found by the holder's own view type, so a holder is bound by the
        // delegate that created it; Space placeholders find no delegate and stay blank.
        AdapterDelegate delegate = delegates.get(h.getItemViewType());
        if (delegate != null) {
            delegate.onBindViewHolder(h, getItem(position), payloads);
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 当找不到对应ViewHolder时,使用这个ViewHolder创建一个空的展示占位
     *
     * @param context Context
     * @return RecyclerView.ViewHolder
     */
    protected RecyclerView.ViewHolder createEmptyViewHolder(Context context) {
        return new RecyclerView.ViewHolder(new Space(context)) {
        };
    }
}
