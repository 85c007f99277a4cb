/*
 * Supplies exactly one footer row to a BBSMultipartAdapter section. The row is created through
 * BBSFooterHolder.create and bound with the stored FooterStatus, which starts as LOADING.
 * setStatus stores a new status and refreshes that single row at position 0, so the next bind
 * shows it.
 */
package com.lanrovan.android.bbs.sdk.hometab.footer;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

public class BBSHomeTabFooterAdapter extends BBSMultipartAdapter.SubAdapter {

    private BBSFooterHolder.FooterStatus status = BBSFooterHolder.FooterStatus.LOADING;

    public BBSHomeTabFooterAdapter(BBSMultipartAdapter adapter) {
        super(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BBSFooterHolder createHolder(ViewGroup parent, int viewType) {
        return BBSFooterHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BBSFooterHolder) holder, position);
    }

    public void bindHolder(BBSFooterHolder viewHolder, int position) {
        viewHolder.setStatus(status);
    }

    @Override
    public int getItemCount() {
        // The section always has a single row, so position 0 in setStatus is the only index there
        // is.
        return 1;
    }

    public BBSFooterHolder.FooterStatus getStatus() {
        return status;
    }

    public void setStatus(BBSFooterHolder.FooterStatus status) {
        this.status = status;
        notifyItemChanged(0);
    }
}
