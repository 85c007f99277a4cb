/*
 * A one-row footer section for a multipart list. It creates footer holders, binds the stored
 * status into its only row, and redraws that row whenever setStatus replaces the status.
 */
package com.lanrovan.android.bbs.sdk.tipstab.footer;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;

public class BBSTipsTabFooterAdapter extends BBSMultipartAdapter.SubAdapter<BBSFooterHolder> {

    /**
     * Starts as LOADING, so a newly attached footer shows the loading state until setStatus is
     * called.
     */
    private BBSFooterHolder.FooterStatus status = BBSFooterHolder.FooterStatus.LOADING;

    public BBSTipsTabFooterAdapter(BBSMultipartAdapter adapter) {
        super(adapter);
    }

    @Override
    public BBSFooterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSFooterHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSFooterHolder holder, int position) {
        holder.setStatus(status);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public BBSFooterHolder.FooterStatus getStatus() {
        return status;
    }

    public void setStatus(BBSFooterHolder.FooterStatus status) {
        this.status = status;
        // Position 0 is the only row, because getItemCount always returns 1.
        notifyItemChanged(0);
    }
}
