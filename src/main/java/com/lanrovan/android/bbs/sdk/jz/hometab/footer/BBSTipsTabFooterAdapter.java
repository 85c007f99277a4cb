/*
 * Supplies a single footer row to a multipart RecyclerView adapter and shows a load status there,
 * starting as LOADING. A caller changes it through setStatus, which stores the value and asks for
 * position 0 to be rebound, so bindFooterHolder pushes the new status onto the holder.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.footer;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

public class BBSTipsTabFooterAdapter extends BBSMultipartAdapter.SubAdapter {

    /**
     * Held by the adapter rather than the holder, so a recycled or recreated footer picks up the
     * latest status on its next bind.
     */
    private BBSFooterHolder.FooterStatus status = BBSFooterHolder.FooterStatus.LOADING;

    public BBSTipsTabFooterAdapter(BBSMultipartAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFooterHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFooterHolder(((BBSFooterHolder) holder), position);
    }

    public BBSFooterHolder createFooterHolder(ViewGroup parent, int viewType) {
        return BBSFooterHolder.create(parent);
    }

    public void bindFooterHolder(BBSFooterHolder holder, int position) {
        holder.setStatus(status);
    }

    public BBSFooterHolder.FooterStatus getStatus() {
        return status;
    }

    public void setStatus(BBSFooterHolder.FooterStatus status) {
        this.status = status;
        // the footer is the only item of this adapter
        notifyItemChanged(0);
    }
}
