/*
 * Shows a banner row for LicaijinAdVM: the inflated row itself is the image, filled from the view
 * model's image URL, and tapping it opens the view model's link URL in a web view.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.LicaijinAdVM;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

public class LicaijinAdAdapterDelegate implements AdapterDelegate<LicaijinAdVM, LicaijinAdAdapterDelegate.VH> {
    private LayoutInflater inflater;
    private Activity activity;

    public LicaijinAdAdapterDelegate(Activity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.sdk_finance_asset_item_licaijin_ad, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH h, final LicaijinAdVM vm, List<Object> payloads) {
        // The item view is cast straight to ImageView, so the layout's root must be an ImageView
        // or binding throws ClassCastException; this is also why VH keeps no child views.
        ImageUtil.loadImage(activity, vm.imageUrl, (ImageView) h.itemView);

        // The listener is set again on each bind and captures the final view model, so a recycled
        // row opens the link of the item it now shows.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewSDK.openWebView(activity, vm.linkUrl);
            }
        });
    }

    @Override
    public int getViewType() {
        return 1600;
    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View item) {
            super(item);

        }
    }
}
