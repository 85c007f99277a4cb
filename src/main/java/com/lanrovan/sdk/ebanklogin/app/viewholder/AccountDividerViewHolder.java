/*
 * A RecyclerView holder for a divider row that keeps only its item view, with no data or
 * listeners.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AccountDividerViewHolder extends RecyclerView.ViewHolder {
    public AccountDividerViewHolder(View itemView) {
        super(itemView);
    }
}
