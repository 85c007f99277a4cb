/*
 * Shows the fixed-investment plan row on the fund detail list. Binding copies the count and end
 * texts plus two visibility values from FixedPlanVM. A row click logs a tracking event and opens a
 * web page whose url comes from CacheManager rather than from the item.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.FixedPlanVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 基金详情 - 定投计划
 */
public class DetailFixedPlanAdapterDelegate implements AdapterDelegate<FixedPlanVM, DetailFixedPlanAdapterDelegate.VH> {

    private LayoutInflater layoutInflater;

    public DetailFixedPlanAdapterDelegate(Activity activity) {
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 1200;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_fixed_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(VH vh, FixedPlanVM item, List<Object> payloads) {

        vh.num.setText(item.numText);
        vh.end.setText(item.endText);
        // The visibilities are View constants carried in the VM; the start view only has its
        // visibility set, and its text is never set here.
        vh.num.setVisibility(item.numVisibility);
        vh.start.setVisibility(item.startVisibility);

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointSDK.logEvent("client_position_click_schedule_records");
                // Read at click time, so the latest cached url is used; if the key is absent, the
                // default null is passed on to openWebView.
                String fundLicaijinUrl = CacheManager.getString("CACHE_FUND_AIP_URL", null);
                WebViewSDK.openWebView(v.getContext(), fundLicaijinUrl);
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {

        private TextView start;
        private TextView num;
        private TextView end;

        public VH(View view) {
            super(view);

            start = (TextView) view.findViewById(R.id.tvTxtStart);
            num = (TextView) view.findViewById(R.id.tvTxtNum);
            end = (TextView) view.findViewById(R.id.tvTxtEnd);
        }
    }
}
