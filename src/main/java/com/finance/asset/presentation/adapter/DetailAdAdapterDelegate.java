/*
 * Shows a dismissible ad row on the fund detail list. Binding sets the description and a row click
 * that opens item.url in a web view. It also wires a close button that removes the row from the
 * shared MultiTypeAdapter and stores a per-ad flag in ProfileUser preferences, keyed by the ad id.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.DetailAdVM;
import com.finance.asset.utils.ProfileUser;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.List;

/**
 * 基金详情 - 广告
 */
public class DetailAdAdapterDelegate implements AdapterDelegate<DetailAdVM, DetailAdAdapterDelegate.VH> {

    private LayoutInflater layoutInflater;
    private ProfileUser profileUser;
    /**
     * The adapter that holds the rows; the close button needs it to remove its own row.
     */
    private MultiTypeAdapter adapter;

    public DetailAdAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        this.layoutInflater = activity.getLayoutInflater();
        this.adapter = adapter;
        this.profileUser = new ProfileUser(VolleyTools.getContext());
    }

    @Override
    public int getViewType() {
        return 1300;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_fund_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH vh, final DetailAdVM item, List<Object> payloads) {

        vh.desc.setText(item.description);
        vh.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION once the holder no longer maps to a
                // position, for example after removal, so a repeat tap does nothing.
                if (RecyclerView.NO_POSITION != vh.getAdapterPosition()) {
                    adapter.removeItem(vh.getAdapterPosition());
                    // The key is the fixed prefix followed by the ad id, so id 12 gives
                    // key_fund_ad_close_mark12.
                    profileUser.edit().putBoolean("key_fund_ad_close_mark" + item.id, true).apply();
                }
            }
        });

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewSDK.openWebView(v.getContext(), item.url);
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {

        private TextView desc;
        private ImageView close;

        public VH(View view) {
            super(view);

            desc = (TextView) view.findViewById(R.id.tvADDes);
            close = (ImageView) view.findViewById(R.id.ivClose);
        }
    }
}
