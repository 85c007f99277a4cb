/*
 * Binds announcement rows (view type 10002) whose item view is itself an AnnounceView. Binding
 * lets the view fill itself from the item. A click opens the item URL in the web view SDK and
 * reports the click to two trackers. Closable announcements also get a close button that removes
 * the row from the shared adapter and stores a per-announcement flag in CacheManager.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.widget.AnnounceView;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnounceAdapterDelegate implements AdapterDelegate<AnnounceItemVM, AnnounceAdapterDelegate.VH>{
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * The shared adapter that rows are removed from when closed.
     */
    private MultiTypeAdapter adapter;

    public AnnounceAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new VH(inflater.inflate(R.layout.sdk_finance_asset_item_announce, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, final AnnounceItemVM item, List list) {
        // The holder's view is the inflated root cast to AnnounceView, so it binds its own content
        // from the item.
        holder.view.bind(activity, item);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getUrl();
                // With an empty URL nothing is opened and no events are sent.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                WebViewSDK.openWebView(activity, url);

                PointSDK.onEventWithValue("PositionNoticeClick", item.getId() + "");
                Map<String,String> params = new HashMap<>();
                params.put("lc_annonce_id", item.getId() + "");
                params.put("lc_annonce_title", item.getTitle());
                params.put("lc_annonce_url", item.getUrl());
                SkylineHelper.trackEvent("finance_wcb_myassets_notice_click", params);
            }
        });

        // The close listener is only attached when the bound view reports itself closable.
        if(holder.view.isClosable()){
            holder.view.closeView.setOnClickListener(new View.OnClickListener() {
                // The cache key is built once per bind from the item id; for example, id 7 gives
                // "announceId7".
                String announceId = "announceId" + item.getId();

                @Override
                public void onClick(View v) {
                    // Clicks are ignored while the holder has no adapter position, such as during
                    // removal or pending layout.
                    if(holder.getAdapterPosition() != RecyclerView.NO_POSITION){
                        adapter.removeItem(holder.getAdapterPosition());
                        // Stores false under this announcement's key after the row is removed.
                        CacheManager.putBoolean(announceId, false);

                        PointSDK.onEvent("client_close_bulletin");
                    }
                }
            });
        }
    }

    @Override
    public int getViewType() {
        return 10002;
    }


    static class VH extends RecyclerView.ViewHolder {
        public AnnounceView view;
        public VH(View itemView) {
            super(itemView);
            view = (AnnounceView)itemView;
        }
    }
}
