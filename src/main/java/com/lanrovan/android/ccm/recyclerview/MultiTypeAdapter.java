/*
 * Shows rows of mixed layouts by pairing each item with a view type and each view type with a
 * layout resource. addItem and addItems append to items and to viewTypes together, so the two
 * lists stay the same length and the same index. getItemViewType reads the type at a position, and
 * onCreateViewHolder inflates the layout registered for that type. Every view type used must be
 * registered, through the constructor map or putLayoutId, before its rows are created.
 */
package com.lanrovan.android.ccm.recyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends BaseViewAdapter {

    /**
     * Maps view type to layout id; putLayoutId replaces an existing entry for the same type.
     */
    private ArrayMap<Integer, Integer> layoutIds = new ArrayMap<Integer, Integer>();
    /**
     * Runs parallel to items, so viewTypes.get(i) is the type of items.get(i).
     */
    protected ArrayList<Integer> viewTypes;

    public MultiTypeAdapter(Context context) {
        this(context, null);
    }

    /**
     * @param idsTypeMapping key：viewtype; value:对应布局id
     */
    public MultiTypeAdapter(Context context, Map<Integer, Integer> idsTypeMapping) {
        super(context);
        this.items = new ArrayList();
        this.viewTypes = new ArrayList<>();

        if (idsTypeMapping != null && !idsTypeMapping.isEmpty()) {
            // The map's entries are copied in, so later changes to the caller's map have no effect
            // here.
            layoutIds.putAll(idsTypeMapping);
        }
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(viewType), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public void putLayoutId(Integer key, Integer value) {
        layoutIds.put(key, value);
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    public void addItem(Object item, int viewType) {
        items.add(item);
        viewTypes.add(viewType);
        // With three items already present, the new item sits at index 3, which is the position
        // reported here.
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List objects, int viewType) {
        items.addAll(objects);
        for (int i = 0; i < objects.size(); i++) {
            viewTypes.add(viewType);
        }
        // Refreshes the whole list rather than one range, so an empty list still triggers a full
        // rebind.
        notifyDataSetChanged();
    }

    @LayoutRes
    protected int getLayoutId(int viewType) {

        // An unregistered view type yields null from the map, and unboxing it to int throws
        // NullPointerException.
        return layoutIds.get(viewType);
    }

    public interface MultiViewTyper {

    }
}
