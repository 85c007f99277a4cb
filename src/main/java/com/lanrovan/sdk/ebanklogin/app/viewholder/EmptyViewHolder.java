/*
 * A blank RecyclerView row; a positive height replaces the view's layout params with full width
 * and that height in pixels, while zero or less keeps the existing params.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView, int height) {
        super(itemView);
        if (height > 0) itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
