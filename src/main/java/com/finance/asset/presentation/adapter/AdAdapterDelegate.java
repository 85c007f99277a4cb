/*
 * Binds advertisement rows (view type 1200) in a multi-type RecyclerView. Holders are inflated
 * with the host view's activity. Binding shows the text and label only when they are non-empty,
 * and it wires a click that opens the ad link and a close button. The close button removes the row
 * through the host view, tells it which banner was closed, and records a tracking event.
 */
package com.finance.asset.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.asset.presentation.main.ContractAsset;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.HashMap;
import java.util.List;

public class AdAdapterDelegate implements AdapterDelegate<AdVM, AdAdapterDelegate.ViewHolder>{
    /**
     * The host screen supplies the activity, row removal and the close notification.
     */
    private final ContractAsset.View<?> view;

    public AdAdapterDelegate(ContractAsset.View<?> view) {
        this.view = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(view.getActivity().getLayoutInflater()
                .inflate(R.layout.sdk_finance_asset_item_ad, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final AdVM item, List<Object> payloads) {
        if (item == null) {
            return;
        }

        // Empty text or label is cleared and hidden, so the row collapses around what is present.
        holder.title.setText(TextUtils.isEmpty(item.getText()) ? "" : item.getText());
        holder.title.setVisibility(TextUtils.isEmpty(item.getText()) ? View.GONE : View.VISIBLE);

        holder.label.setText(TextUtils.isEmpty(item.getLabel()) ? "" : item.getLabel());
        holder.label.setVisibility(TextUtils.isEmpty(item.getLabel()) ? View.GONE : View.VISIBLE);

        // Without a link the listener is cleared, so a recycled holder cannot keep the previous
        // ad's click.
        if (!TextUtils.isEmpty(item.getLink())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For an unsupported link nothing is opened and no click event is tracked.
                    if (!FinanceLink.isSupported(item.getLink())) {
                        return;
                    }
                    FinanceLink.open(view.getActivity(), item.getLink());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("lc_banner_id", item.getBannerId());
                    SkylineHelper.trackEvent("finance_wcb_myassets_directionalad_click", params);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }

        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, because earlier
                // removals shift rows.
                int adapterPosition = holder.getAdapterPosition();
                view.removeItem(adapterPosition);
                // The row is removed first, then the host is told the banner id so it can act on
                // the closure.
                view.onAdClosed(item.getBannerId());

                HashMap<String, String> params = new HashMap<>();
                params.put("lc_banner_id", item.getBannerId());
                SkylineHelper.trackEvent("finance_wcb_myassets_closedirectionalad_click", params);
            }
        });
    }

    @Override
    public int getViewType() {
        return 1200;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView label;
        private View close;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text);
            label = (TextView) itemView.findViewById(R.id.label);
            close = itemView.findViewById(R.id.close);
        }
    }
}
