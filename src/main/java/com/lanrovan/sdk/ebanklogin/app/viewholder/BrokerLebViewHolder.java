/*
 * Shows one label telling whether a broker supports trading; the label view is looked up once in
 * the constructor and reused on every bind.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.ViewUtils;

public class BrokerLebViewHolder extends RecyclerView.ViewHolder {
    private TextView lebView;

    public BrokerLebViewHolder(View itemView) {
        super(itemView);
        lebView = (TextView) ViewUtils.findView(itemView, R.id.tvLeb);
    }

    public void bindTradeSupport(boolean isTradeSupport) {
        // True shows the buy-and-sell text, false the view-only text.
        lebView.setText(isTradeSupport ? "支持买卖" : "仅支持查看");
    }
}
