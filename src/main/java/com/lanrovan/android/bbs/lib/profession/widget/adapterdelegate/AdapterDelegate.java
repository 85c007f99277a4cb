package com.lanrovan.android.bbs.lib.profession.widget.adapterdelegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Base for one row type of a delegation adapter. A subclass claims a position through
 * isForViewType, then creates and binds holders for it. Every lifecycle hook below defaults to a
 * no-op, so overriding them is optional.
 */
public abstract class AdapterDelegate<T> {

    /**
     * 检查是否为此位置的delegate
     *
     * @param data     data for this position
     * @param position position
     * @return true 为此delegate
     */
    protected abstract boolean isForViewType(@NonNull T data, int position);

    /**
     * 创建一个ViewHolder
     *
     * @param parent child view相对的根布局
     * @return ViewHolder
     */
    @NonNull
    protected abstract RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent);

    /**
     * 绑定ViewHolder
     *
     * @param data      data for this position
     * @param position  position
     * @param holder    ViewHolder
     * @param payloads  A non-null list of merged payloads
     */
    protected abstract void bindViewHolder(@NonNull T data, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);

    /**
     * Called when a view created by this adapter has been recycled.
     * @param holder The ViewHolder for the view being recycled
     */
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    /**
     * Called by the RecyclerView when a ViewHolder created by this Adapter cannot be recycled
     * due to its transient state.
     *
     * @param holder The ViewHolder containing the View that could not be recycled
     *               due to its transient state.
     * @return True if the View should be recycled, false otherwise. Note that if this method
     * returns <code>true</code>, RecyclerView <em>will ignore</em> the transient state of
     * the View and recycle it regardless. If this method returns <code>false</code>,
     * RecyclerView will check the View's transient state again before giving a final decision.
     */
    protected boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // By default this never forces recycling. A view with transient state stays out of the
        // pool unless a subclass returns true.
        return false;
    }


    /**
     * Called when a view created by this adapter has been attached to a window.
     * This can be used as a reasonable signal that the view is about to be seen
     * by the user.
     *
     * @param holder Holder of the view being attached
     */
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    /**
     * Called when a view created by this adapter has been detached from its window.
     * Becoming detached from the window is not necessarily a permanent condition;
     * the consumer of an Adapter's views may choose to cache views offscreen while they
     * are not visible, attaching and detaching them as appropriate.
     *
     * @param holder Holder of the view being detached
     */
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }
}
