/*
 * Provides an optional search bar row to a multipart RecyclerView adapter. It reports zero items
 * until showSearch sets the count to 1 and refreshes the whole list. Creating the holder records
 * the parent's context, and each bind wires the search view's listener so that a tap opens search
 * from that Activity.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.search;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;

public class BBSJzSearchAdapter extends BBSMultipartAdapter.SubAdapter {

    private int itemCount = 0;
    private BBSJzSearchHolder holder;
    private Activity activity;

    public BBSJzSearchAdapter(BBSMultipartAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((BBSJzSearchHolder) holder), position);
    }

    public BBSJzSearchHolder createHolder(ViewGroup parent, int viewType) {
        // The parent context must be an Activity or this cast throws ClassCastException;
        // onSearchClick later launches search from the stored value.
        activity = (Activity) parent.getContext();
        holder = BBSJzSearchHolder.inflate(parent);
        return holder;
    }

    public void bindHolder(BBSJzSearchHolder holder, int position) {
        holder.searchView.setSearchListener(this::onSearchClick);
    }

    private void onSearchClick(View view) {
        BBSNeutronLaunchUtils.openSearch(activity);
    }

    public void showSearch() {
        this.itemCount = 1;
        notifyDataSetChanged();
    }

}
