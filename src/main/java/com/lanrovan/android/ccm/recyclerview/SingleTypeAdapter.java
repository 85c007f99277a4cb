/*
 * Inflates the same layout for every row, ignoring the view type. The constructor is protected, so
 * a subclass must set layoutId and items before rows are created or counted.
 */
package com.lanrovan.android.ccm.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class SingleTypeAdapter<T> extends BaseViewAdapter {

    /**
     * Defaults to 0 until a subclass sets it, and inflation needs a real layout resource.
     */
    protected int layoutId;

    protected SingleTypeAdapter(Context context) {
        super(context);
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every holder comes from the single layoutId.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @LayoutRes
    protected int getLayoutId() {
        return layoutId;
    }

    public interface Presenter<T> extends BaseViewAdapter.Presenter {
    }
}
