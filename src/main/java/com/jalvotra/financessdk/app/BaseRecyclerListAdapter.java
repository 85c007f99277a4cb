package com.jalvotra.financessdk.app;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.presentation.widget.ParallaxRecyclerAdapter;
import com.jalvotra.financessdk.R;

import java.util.List;

/**
 * The rows of a finance list: a header (set by setParallaxHeader or setHeaderView) first, then
 * one row per DisplayItem, made by the subclass for the item's type, then a loading footer while
 * it is enabled.
 */
public abstract class BaseRecyclerListAdapter extends ParallaxRecyclerAdapter<DisplayItem> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected List<DisplayItem> items;
    private boolean footerEnabled;

    public BaseRecyclerListAdapter(List<DisplayItem> items) {
        this.items = items;
    }

    public static View inflate(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    protected abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public void setItems(List<DisplayItem> items) {
        resetItems(items);
    }

    public void resetItems(List<DisplayItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItems(List<DisplayItem> items) {
        setItems(items);
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
        notifyDataSetChanged();
    }

    public void setHeaderView(View header, RecyclerView recyclerView) {
        setParallaxHeader(header, recyclerView);
    }

    private int headerCount() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + items.size() + (footerEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position - headerCount() >= items.size()) {
            return TYPE_FOOTER;
        }
        return items.get(position - headerCount()).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(getParallaxHeader());
        }
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(new ProgressBar(parent.getContext()));
        }
        BaseViewHolder holder = onCreateItemViewHolder(parent, viewType);
        return holder != null ? holder : new BaseViewHolder(new Space(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - headerCount();
        if (index >= 0 && index < items.size()) {
            ((BaseViewHolder) holder).bind(items.get(index));
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        public void bind(DisplayItem item) {
        }

        /**
         * A click on a view bound by bindClick, with the data the view holds as its tag.
         */
        protected void onItemClick(View view, Object bindData) {
        }

        protected void bindClick(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, v.getTag(R.id.fin_sdk_view_bind_data));
                }
            });
        }
    }
}
