/*
 * Provides the shared bind step for data-binding RecyclerView adapters. Subclasses fill items and
 * create BindingViewHolders; onBindViewHolder then puts the item and the presenter into the row's
 * binding. An optional decorator gets a last pass over each bound row.
 */
package com.lanrovan.android.ccm.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.lanrovan.android.BR;

import java.util.List;

public abstract class BaseViewAdapter<T> extends RecyclerView.Adapter {

    protected final LayoutInflater inflater;
    protected List<T> items;
    protected Presenter presenter;
    /**
     * No setter exists here, so it stays null and decoration is skipped unless a subclass assigns
     * it.
     */
    protected Decorator decorator;

    public BaseViewAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        // Unchecked cast: items must hold objects of type T, or the failure surfaces later inside
        // the binding.
        final T item = (T) items.get(position);
        holder.getBinding().setVariable(BR.item, item);
        holder.getBinding().setVariable(BR.presenter, getPresenter());
        // Applies the bindings right away rather than on the next frame, so the decorator sees a
        // row already showing this item.
        holder.getBinding().executePendingBindings();

        if (decorator != null) {
            decorator.onDecorate(holder, position, getItemViewType(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast only holds if the subclass's onCreateViewHolder returns a BindingViewHolder.
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // items starts null, so a subclass must assign it before the RecyclerView asks for the
        // count.
        return items.size();
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    protected Presenter getPresenter() {
        return presenter;
    }

    public interface Presenter {
    }

    public interface Decorator {
        void onDecorate(BindingViewHolder holder, int position, int viewType);
    }

}
