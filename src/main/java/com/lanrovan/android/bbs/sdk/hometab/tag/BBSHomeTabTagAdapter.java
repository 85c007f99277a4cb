/*
 * Wraps BBSHomeTabTagHolder as a section of BBSMultipartAdapter with at most one row. On each bind
 * it passes the stored loading flag to the holder, then the tag data. Both setters store their
 * value and call notifyDataSetChanged, because either one can change whether the row exists at
 * all.
 */
package com.lanrovan.android.bbs.sdk.hometab.tag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

public class BBSHomeTabTagAdapter extends BBSMultipartAdapter.SubAdapter {

    private BBSHomeTabTagData data;
    private boolean loading;

    public BBSHomeTabTagAdapter(BBSMultipartAdapter adapter) {
        super(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BBSHomeTabTagHolder) holder, position);
    }

    public BBSHomeTabTagHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                BBSHomeTabTagHolder.getLayoutId(), parent, false);
        return new BBSHomeTabTagHolder(itemView);
    }

    public void bindHolder(BBSHomeTabTagHolder holder, int position) {
        holder.setLoading(loading);
        holder.setData(data);
    }

    @Override
    public int getItemCount() {
        // The row is hidden only when one tag list is null and the other is empty, for example
        // empty myTags with null maybeLikeTags gives 0. If data is null, its inner data is null,
        // or both lists are null, the size calls throw. The exception is ignored and the count
        // stays 1.
        boolean valueSeted = true;
        try {
            if (data.data.maybeLikeTags == null && data.data.myTags.size() == 0) {
                valueSeted = false;
            }
        } catch (NullPointerException e) {
            //ignore
        }
        try {
            if (data.data.myTags == null && data.data.maybeLikeTags.size() == 0) {
                valueSeted = false;
            }
        } catch (NullPointerException e) {
            //ignore
        }
        return valueSeted ? 1 : 0;
    }

    public BBSHomeTabTagData getData() {
        return data;
    }

    public void setData(BBSHomeTabTagData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }
}
