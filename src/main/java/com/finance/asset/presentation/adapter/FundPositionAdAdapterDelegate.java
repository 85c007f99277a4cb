/*
 * Shows a tappable banner image. Binding loads the view model's image URL into the holder's
 * ImageView and makes the whole row open the view model's link URL in an in-app web view.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.FundPositionAdVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class FundPositionAdAdapterDelegate implements AdapterDelegate<FundPositionAdVM, FundPositionAdAdapterDelegate.VH> {
    private Activity activity;

    public FundPositionAdAdapterDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.sdk_finance_asset_item_fund_position_ad, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH h, final FundPositionAdVM fundPositionAdVM, List<Object> payloads) {
        // The image is loaded on every bind, so a recycled holder's picture is replaced by the
        // current item's URL.
        ImageUtil.loadImage(activity, fundPositionAdVM.getImageUrl(), h.adImage);
        // A new listener is set on each bind and captures this bind's view model, which is why the
        // parameter is final; the row therefore opens the link of the item it currently shows.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewSDK.openWebView(activity, fundPositionAdVM.getLinkUrl());
            }
        });
    }

    @Override
    public int getViewType() {
        return 1700;
    }

    static class VH extends RecyclerView.ViewHolder {
        private ImageView adImage;

        public VH(View itemView) {
            super(itemView);
            adImage = (ImageView) itemView.findViewById(R.id.ivAd);
        }
    }
}
