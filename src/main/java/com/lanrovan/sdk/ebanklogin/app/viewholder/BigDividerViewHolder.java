/*
 * A RecyclerView holder for a large divider row that keeps only its item view.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BigDividerViewHolder extends RecyclerView.ViewHolder {
    public BigDividerViewHolder(View itemView) {
        super(itemView);
    }
}
